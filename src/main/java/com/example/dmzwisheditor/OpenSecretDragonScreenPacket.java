/*
 * Tells a client to open the secret dragon's wish screen for one dragon entity. The id is written
 * with m_130130_ and read back with m_130242_, so the two must stay paired. Handling acts only
 * when received on the client side. DistExecutor keeps the client-only screen call out of
 * dedicated-server code paths.
 */
package com.example.dmzwisheditor;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.network.NetworkEvent;

public final class OpenSecretDragonScreenPacket {
    private final int entityId;

    public OpenSecretDragonScreenPacket(int entityId) { this.entityId = entityId; }

    static void encode(OpenSecretDragonScreenPacket message, FriendlyByteBuf buffer) {
        buffer.m_130130_(message.entityId);
    }

    static OpenSecretDragonScreenPacket decode(FriendlyByteBuf buffer) {
        return new OpenSecretDragonScreenPacket(buffer.m_130242_());
    }

    static void handle(OpenSecretDragonScreenPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        if (context.getDirection().getReceptionSide() == LogicalSide.CLIENT) {
            // Opens the screen with the runtime's screen id, the fixed argument 1 and the received
            // entity id.
            context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                    () -> () -> WishEditorClient.openDragonWishScreen(
                            SecretDragonRuntime.getScreenId(), 1,
                            message.entityId)));
        }
        context.setPacketHandled(true);
    }
}
