// Stand-in for Forge's PacketDistributor: who a server packet goes to.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;

/** Picks the players a packet is sent to. */
public final class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER =
            new PacketDistributor<>(player -> List.of(player.get()));
    public static final PacketDistributor<Void> ALL =
            new PacketDistributor<>(none -> Minecraft.m_91087_().getSingleplayerServer().players());

    private final Function<Supplier<T>, List<ServerPlayer>> targets;

    private PacketDistributor(Function<Supplier<T>, List<ServerPlayer>> targets) {
        this.targets = targets;
    }

    public PacketTarget with(Supplier<T> argument) {
        return new PacketTarget(() -> targets.apply(argument));
    }

    public PacketTarget noArg() {
        return with(() -> null);
    }

    /** The players a send reaches, read when the packet is sent. */
    public record PacketTarget(Supplier<List<ServerPlayer>> players) {
    }
}
