/*
 * Carries the unlock flag as one boolean and stores it in SecretDragonClientState on the main
 * thread. The server sends the current value at login, and true whenever an unlock happens.
 */
package com.example.dmzwisheditor;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public final class SecretDragonUnlockPacket {
    private final boolean unlocked;

    public SecretDragonUnlockPacket(boolean unlocked) { this.unlocked = unlocked; }

    static void encode(SecretDragonUnlockPacket message, FriendlyByteBuf buffer) {
        buffer.writeBoolean(message.unlocked);
    }

    static SecretDragonUnlockPacket decode(FriendlyByteBuf buffer) {
        return new SecretDragonUnlockPacket(buffer.readBoolean());
    }

    static void handle(SecretDragonUnlockPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> SecretDragonClientState.setUnlocked(message.unlocked));
        context.setPacketHandled(true);
    }
}
