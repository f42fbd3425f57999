// Stand-in for Minecraft's MinecraftServer: one level on a world folder, its players and commands.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;

/** The integrated server of the stand-in game. */
public class MinecraftServer {
    private final Path world;
    private final ServerLevel level = new ServerLevel(this);
    private final Commands commands = new Commands();
    private final List<ServerPlayer> players = new ArrayList<>();

    public MinecraftServer(Path world) {
        this.world = world;
    }

    /** Registers the commands and tells the mods the server has started. */
    public void start() {
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(this));
    }

    public Path m_129843_(LevelResource resource) {
        return world.resolve(resource.id()).normalize();
    }

    public ServerLevel overworld() {
        return level;
    }

    public Commands getCommands() {
        return commands;
    }

    public List<ServerPlayer> players() {
        return List.copyOf(players);
    }

    public CommandSourceStack createCommandSourceStack(ServerPlayer player) {
        return new CommandSourceStack(player, this, player.getPermissionLevel());
    }

    public void login(ServerPlayer player) {
        players.add(player);
        level.m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public void logout(ServerPlayer player) {
        players.remove(player);
    }

    /** Replaces a dead player with a new one that keeps only the persisted sub-tag of its data. */
    public ServerPlayer respawn(ServerPlayer dead) {
        ServerPlayer player = new ServerPlayer(level, dead.m_7755_().getString());
        player.getPersistentData().m_128365_(Player.PERSISTED_NBT_TAG,
                dead.getPersistentData().m_128469_(Player.PERSISTED_NBT_TAG));
        players.set(players.indexOf(dead), player);
        level.m_7967_(player);
        return player;
    }

    /** Advances the game time and ticks each player between the two tick events. */
    public void tick() {
        level.tick();
        for (ServerPlayer player : players()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            player.f_19797_++;
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
    }
}
