/*
 * Carries an empty message whose arrival on the client opens the wish editor there. encode writes
 * no bytes and decode only builds a new instance, so the message's meaning lies entirely in being
 * received. handle then schedules WishEditorClient.openEditor for the client's main thread.
 */
package com.example.dmzwisheditor;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-to-client request to open the wish editor. It carries no fields.
 */
public final class OpenWishEditorPacket {
    public OpenWishEditorPacket() {}

    static void encode(OpenWishEditorPacket message, FriendlyByteBuf buffer) {
    }

    static OpenWishEditorPacket decode(FriendlyByteBuf buffer) {
        return new OpenWishEditorPacket();
    }

    /**
     * Only a client-bound arrival opens the editor. The work is enqueued because Forge runs
     * handlers off the main thread, and DistExecutor keeps the client-only call from loading on a
     * dedicated server.
     */
    static void handle(OpenWishEditorPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        if (context.getDirection().getReceptionSide() == LogicalSide.CLIENT) {
            context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                    () -> WishEditorClient::openEditor));
        }
        // Set on either side, so the message counts as handled even when it arrives at the server
        // and opens nothing.
        context.setPacketHandled(true);
    }
}
