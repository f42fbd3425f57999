// Stand-in for the Noea bosses mod's network. Plain: its native wishes are that mod's own work,
// so the server side only tells the player which one was chosen.
package com.butterjaffa.noeabosses;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;

/** Sends the client's Super Shenron choices to the server. */
public final class DeepSpaceNetwork {
    private DeepSpaceNetwork() {}

    /** Sends a native wish by its position, or -1 to close the wish screen without one. */
    public static void chooseSuperShenronWish(int entityId, int wish) {
        ClientPacketListener connection = Minecraft.m_91087_().m_91403_();
        if (connection != null && wish >= 0) {
            connection.player().m_5661_(Component.m_237113_("Super Shenron heard native wish " + wish + "."), false);
        }
    }
}
