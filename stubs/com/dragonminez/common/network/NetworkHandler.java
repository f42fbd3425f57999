// Stand-in for DragonMineZ's NetworkHandler: its own channel and the three messages used here.
package com.dragonminez.common.network;

import com.dragonminez.common.network.C2S.GrantWishC2S;
import com.dragonminez.common.network.S2C.StatsSyncS2C;
import com.dragonminez.common.network.S2C.SyncWishesS2C;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/** Sends DragonMineZ's messages. */
public final class NetworkHandler {
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("dragonminez", "main"), () -> "1", "1"::equals, "1"::equals);

    static {
        CHANNEL.registerMessage(0, SyncWishesS2C.class, SyncWishesS2C::encode, SyncWishesS2C::new, SyncWishesS2C::handle);
        CHANNEL.registerMessage(1, StatsSyncS2C.class, StatsSyncS2C::encode, StatsSyncS2C::new, StatsSyncS2C::handle);
        CHANNEL.registerMessage(2, GrantWishC2S.class, GrantWishC2S::encode, GrantWishC2S::new, GrantWishC2S::handle);
    }

    private NetworkHandler() {}

    public static void sendToPlayer(Object message, ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), message);
    }

    public static void sendToAllPlayers(Object message) {
        CHANNEL.send(PacketDistributor.ALL.noArg(), message);
    }

    public static void sendToServer(Object message) {
        CHANNEL.sendToServer(message);
    }
}
