// Stand-in for Forge's SimpleChannel: encodes each message, decodes it on the other side and
// calls its handler there, within the one process of the stand-in game.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/** A channel of indexed messages between the client and its server. */
public final class SimpleChannel {
    private final Map<Class<?>, Codec<?>> byType = new HashMap<>();
    private final Map<Integer, Codec<?>> byIndex = new HashMap<>();

    public SimpleChannel(String version, Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
        if (!clientAccepts.test(version) || !serverAccepts.test(version)) {
            throw new IllegalStateException("Peers refuse protocol version " + version);
        }
    }

    /** Registers a message under its discriminator; a later registration replaces the earlier. */
    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Codec<M> codec = new Codec<>(index, encoder, decoder, handler);
        byType.put(type, codec);
        byIndex.put(index, codec);
    }

    /** Sends from the server to each target player that is connected to this client. */
    public void send(PacketDistributor.PacketTarget target, Object message) {
        ClientPacketListener connection = Minecraft.m_91087_().m_91403_();
        for (ServerPlayer player : target.players().get()) {
            if (connection != null && connection.player() == player) {
                deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null));
            }
        }
    }

    /** Sends from this client to the server as its player. */
    public void sendToServer(Object message) {
        ClientPacketListener connection = Minecraft.m_91087_().m_91403_();
        if (connection != null) {
            deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, connection.player()));
        }
    }

    /** Writes the message as the wire does, reads it back and hands it to the receiving handler. */
    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkEvent.Context context) {
        Codec<M> codec = (Codec<M>) byType.get(message.getClass());
        if (codec == null) {
            throw new IllegalArgumentException("Unregistered message " + message.getClass().getName());
        }
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        buffer.m_130130_(codec.index());
        codec.encoder().accept(message, buffer);
        Codec<M> receiver = (Codec<M>) byIndex.get(buffer.m_130242_());
        receiver.handler().accept(receiver.decoder().apply(buffer), () -> context);
    }

    private record Codec<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }
}
