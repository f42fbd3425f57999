// Stand-in for DragonMineZ's StatsSyncS2C. Plain: the stand-in client shows no stats, so this only
// travels; the example reads the stats on the server.
package com.dragonminez.common.network.S2C;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Tells the client that a player's stats changed. */
public class StatsSyncS2C {
    private final int playerId;

    public StatsSyncS2C(ServerPlayer player) {
        playerId = player.m_19879_();
    }

    public StatsSyncS2C(FriendlyByteBuf buffer) {
        playerId = buffer.m_130242_();
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130130_(playerId);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().setPacketHandled(true);
    }
}
