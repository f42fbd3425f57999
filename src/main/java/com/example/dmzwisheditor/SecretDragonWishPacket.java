/*
 * Asks the server to grant a secret dragon wish. The packet carries a dragon type string, an
 * entity id and a wish code, and handle queues grant on the main thread. grant needs a sender, the
 * persisted unlock flag and a known code. It then looks for a dragon owned by the player that has
 * not granted a wish and whose definition's wish screen id equals the dragon type. The dragon is
 * marked as used only after SecretDragonRuntime.grant succeeds, so a failed wish leaves it
 * available.
 */
package com.example.dmzwisheditor;

import com.dragonminez.common.dragonball.DragonDefinition;
import com.dragonminez.common.init.entities.dragon.DragonWishEntity;
import com.mojang.logging.LogUtils;

import java.util.Comparator;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import org.slf4j.Logger;

public final class SecretDragonWishPacket {
    private static final Logger LOGGER = LogUtils.getLogger();

    private final String dragonType;
    private final int entityId;
    private final int wish;

    public SecretDragonWishPacket(String dragonType, int entityId, int wish) {
        this.dragonType = dragonType;
        this.entityId = entityId;
        this.wish = wish;
    }

    static void encode(SecretDragonWishPacket message, FriendlyByteBuf buffer) {
        // The string is capped at 64 on both write and read, and the field order must match
        // decode.
        buffer.m_130072_(message.dragonType, 64);
        buffer.m_130130_(message.entityId);
        buffer.m_130130_(message.wish);
    }

    static SecretDragonWishPacket decode(FriendlyByteBuf buffer) {
        return new SecretDragonWishPacket(
                buffer.m_130136_(64), buffer.m_130242_(), buffer.m_130242_());
    }

    static void handle(SecretDragonWishPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // getSender is null when the packet is received on a client, and grant then does nothing.
        context.enqueueWork(() -> grant(context.getSender(), message));
        context.setPacketHandled(true);
    }

    private static void grant(ServerPlayer player, SecretDragonWishPacket message) {
        // Since && binds tighter than ||, the last two conditions form a single test: the wish
        // must be 0 or 1.
        if (player == null || !SecretDragonRuntime.isUnlocked(player)
                || message.wish != SecretDragonRuntime.FORM_WISH
                        && message.wish != SecretDragonRuntime.TRAINING_POINTS_WISH) {
            return;
        }
        DragonWishEntity dragon = findDragon(player, message);
        if (dragon == null) {
            return;
        }
        try {
            SecretDragonRuntime.grant(player, message.wish);
            // The dragon is marked only after the wish succeeded, and its invoking time is set to
            // the current game time.
            dragon.setGrantedWish(true);
            dragon.setInvokingTime(player.m_284548_().m_46467_());
            player.m_5661_(Component.m_237113_(message.wish == SecretDragonRuntime.FORM_WISH
                    ? "The Secret Dragon granted the Wish Ascendant form at full mastery."
                    : "The Secret Dragon granted 5,000,000,000 TP five times."), false);
        } catch (RuntimeException exception) {
            LOGGER.error("Could not grant secret Dragon Ball wish {} to {}.",
                    message.wish, player.m_7755_().getString(), exception);
            player.m_5661_(Component.m_237113_(
                    "The Secret Dragon could not grant that wish. Check the server log."), false);
        }
    }

    private static DragonWishEntity findDragon(ServerPlayer player, SecretDragonWishPacket message) {
        ServerLevel level = player.m_284548_();
        // A non-negative id selects that exact entity, which must still pass the checks. A
        // negative id, e.g. -1, falls back to the nearest matching dragon inside the box from
        // m_82400_(50.0D).
        if (message.entityId >= 0) {
            return level.m_6815_(message.entityId) instanceof DragonWishEntity dragon
                    && isOwnedAvailableDragon(player, dragon, message.dragonType) ? dragon : null;
        }
        return level.m_6443_(DragonWishEntity.class,
                        player.m_20191_().m_82400_(50.0D),
                        dragon -> isOwnedAvailableDragon(player, dragon, message.dragonType))
                .stream()
                .min(Comparator.comparingDouble(player::m_20280_))
                .orElse(null);
    }

    private static boolean isOwnedAvailableDragon(
            ServerPlayer player, DragonWishEntity dragon, String wishScreenId) {
        // Ownership is matched by display name string, and a dragon with a null definition is
        // rejected.
        if (dragon.hasGrantedWish() || !player.m_7755_().getString().equals(dragon.getOwnerName())) {
            return false;
        }
        DragonDefinition definition = dragon.getDragonDefinition();
        return definition != null && definition.getWishScreenId().equals(wishScreenId);
    }
}
