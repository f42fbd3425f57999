// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/** The server's copy of a player; its messages reach the client it is connected to. */
public class ServerPlayer extends Player {
    private int permissionLevel = 4;

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    public ServerLevel m_284548_() {
        return level;
    }

    public int getPermissionLevel() {
        return permissionLevel;
    }

    public void setPermissionLevel(int level) {
        permissionLevel = level;
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        // Shown only when the local client plays this player; Minecraft sends it down the player's
        // connection.
        ClientPacketListener connection = Minecraft.m_91087_().m_91403_();
        if (connection != null && connection.player() == this) {
            Minecraft.m_91087_().f_91074_.m_5661_(message, actionBar);
        }
    }
}
