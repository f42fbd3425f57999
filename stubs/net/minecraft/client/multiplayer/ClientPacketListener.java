// Stand-in for Minecraft's ClientPacketListener: the client's connection to its server.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** The connection of this client, as the given server player. */
public record ClientPacketListener(MinecraftServer server, ServerPlayer player) {
    /**
     * Sends the command, given without its slash, in the game's packet of at most 256 characters
     * and runs it on the server as this player. A command that does not fit fails to encode, which
     * disconnects the client.
     */
    public void m_246623_(String command) {
        String sent;
        try {
            sent = new FriendlyByteBuf().m_130072_(command, 256).m_130136_(256);
        } catch (IllegalArgumentException exception) {
            Minecraft.m_91087_().disconnect();
            return;
        }
        server.getCommands().performPrefixedCommand(server.createCommandSourceStack(player), sent);
    }

    /** The server's suggestions for a partly typed command. */
    public List<String> suggest(String partial) {
        return server.getCommands().getDispatcher().suggest(partial.startsWith("/") ? partial.substring(1) : partial,
                server.createCommandSourceStack(player));
    }
}
