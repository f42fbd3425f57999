/*
 * Creates the mod's single network channel and registers its seven message types when Forge
 * constructs the mod. Each registration binds a numeric discriminator to one class's encode,
 * decode and handle functions. Both sides must therefore register the same classes under the same
 * numbers. A connection is accepted only when the other side reports exactly the same protocol
 * string.
 */
package com.example.dmzwisheditor;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod(DMZWishEditor.MOD_ID)
public final class DMZWishEditor {
    public static final String MOD_ID = "dmzwisheditor";
    /**
     * Both acceptance predicates compare against this string, so changing it makes the channel
     * refuse any peer that still reports the old value.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel NETWORK = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(MOD_ID, "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    /**
     * Discriminators 0 through 6 are what goes on the wire, so renumbering or swapping entries
     * breaks compatibility with any peer that registers them differently.
     */
    public DMZWishEditor() {
        NETWORK.registerMessage(0, SuperCustomWishPacket.class,
                SuperCustomWishPacket::encode, SuperCustomWishPacket::decode, SuperCustomWishPacket::handle);
        NETWORK.registerMessage(1, SuperWishReplacementSyncPacket.class,
                SuperWishReplacementSyncPacket::encode, SuperWishReplacementSyncPacket::decode,
                SuperWishReplacementSyncPacket::handle);
        NETWORK.registerMessage(2, OpenWishEditorPacket.class,
                OpenWishEditorPacket::encode, OpenWishEditorPacket::decode, OpenWishEditorPacket::handle);
        NETWORK.registerMessage(3, GuiColorSyncPacket.class,
                GuiColorSyncPacket::encode, GuiColorSyncPacket::decode, GuiColorSyncPacket::handle);
        NETWORK.registerMessage(4, SecretDragonUnlockPacket.class,
                SecretDragonUnlockPacket::encode, SecretDragonUnlockPacket::decode,
                SecretDragonUnlockPacket::handle);
        NETWORK.registerMessage(5, OpenSecretDragonScreenPacket.class,
                OpenSecretDragonScreenPacket::encode, OpenSecretDragonScreenPacket::decode,
                OpenSecretDragonScreenPacket::handle);
        NETWORK.registerMessage(6, SecretDragonWishPacket.class,
                SecretDragonWishPacket::encode, SecretDragonWishPacket::decode,
                SecretDragonWishPacket::handle);
    }
}
