// Stand-in for Minecraft's CommandSourceStack: who runs a command, and where its feedback goes.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** A command's source: its player, if any, its server and its permission level. */
public class CommandSourceStack {
    private final ServerPlayer player;
    private final MinecraftServer server;
    private final int permissionLevel;

    public CommandSourceStack(ServerPlayer player, MinecraftServer server, int permissionLevel) {
        this.player = player;
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) {
            throw new SimpleCommandExceptionType(Component.m_237113_("A player is required to run this command here"))
                    .create();
        }
        return player;
    }

    public MinecraftServer m_81377_() {
        return server;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    /** Shows the feedback in the source player's chat. */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        if (player != null) {
            player.m_5661_(message.get(), false);
        }
    }

    /** Shows an error in the source player's chat. */
    public void sendFailure(Component message) {
        if (player != null) {
            player.m_5661_(message, false);
        }
    }
}
