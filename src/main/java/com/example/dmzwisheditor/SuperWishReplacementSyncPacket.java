/*
 * Carries one boolean over the network and stores it in SuperWishReplacementState.
 * SuperCustomWishPacket reads that flag before it accepts the replacement wish index -1.
 */
package com.example.dmzwisheditor;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public final class SuperWishReplacementSyncPacket {
    private final boolean enabled;

    public SuperWishReplacementSyncPacket(boolean enabled) {
        this.enabled = enabled;
    }

    static void encode(SuperWishReplacementSyncPacket packet, FriendlyByteBuf buffer) {
        buffer.writeBoolean(packet.enabled);
    }

    static SuperWishReplacementSyncPacket decode(FriendlyByteBuf buffer) {
        return new SuperWishReplacementSyncPacket(buffer.readBoolean());
    }

    static void handle(SuperWishReplacementSyncPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The flag is set in queued work on the main thread, not on the thread that decoded the
        // packet.
        context.enqueueWork(() -> SuperWishReplacementState.setEnabled(packet.enabled));
        context.setPacketHandled(true);
    }
}
