// Stand-in for Minecraft's ClientPacketListener: the client's connection to its server.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** The connection of this client, as the given server player. */
public record ClientPacketListener(MinecraftServer server, ServerPlayer player) {
    /** Runs the command, given without its slash, on the server as this player. */
    public void m_246623_(String command) {
        server.getCommands().performPrefixedCommand(server.createCommandSourceStack(player), command);
    }

    /** The server's suggestions for a partly typed command. */
    public List<String> suggest(String partial) {
        return server.getCommands().getDispatcher().suggest(partial.startsWith("/") ? partial.substring(1) : partial,
                server.createCommandSourceStack(player));
    }
}
