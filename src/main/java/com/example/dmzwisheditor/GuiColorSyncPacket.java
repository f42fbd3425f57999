/*
 * Carries one accent colour as a raw int and, on receipt, stores it in GuiThemeState, whose setter
 * keeps only the low 24 RGB bits.
 */
package com.example.dmzwisheditor;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public final class GuiColorSyncPacket {
    private final int color;

    public GuiColorSyncPacket(int color) { this.color = color; }

    static void encode(GuiColorSyncPacket message, FriendlyByteBuf buffer) {
        buffer.writeInt(message.color);
    }

    static GuiColorSyncPacket decode(FriendlyByteBuf buffer) {
        return new GuiColorSyncPacket(buffer.readInt());
    }

    static void handle(GuiColorSyncPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // enqueueWork moves the write off the network thread onto the game thread; the packet is
        // marked handled right away either way.
        context.enqueueWork(() -> GuiThemeState.setAccentColor(message.color));
        context.setPacketHandled(true);
    }
}
