/*
 * Handles a player's request to spend one wish at a summoned super dragon. The request carries an
 * entity id and a wish index. handle queues grant as main-thread work, and grant returns early
 * unless every gate passes. Only after a grant that throws nothing does it start the cooldown and
 * the Dragon Ball respawn, consume the reserved token and mark the dragon granted.
 */
package com.example.dmzwisheditor;

import com.butterjaffa.noeabosses.BodySwapLedger;
import com.butterjaffa.noeabosses.DeepSpaceSavedData;
import com.butterjaffa.noeabosses.WishCooldowns;
import com.butterjaffa.noeabosses.entity.SuperShenronEntity;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsProvider;
import com.dragonminez.common.wish.Wish;
import com.dragonminez.common.wish.WishManager;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public final class SuperCustomWishPacket {
    /**
     * A list wish whose name equals this key gets training points added here instead of running
     * its own grant.
     */
    public static final String FIVE_BILLION_WISH_NAME = "wish.dmzwisheditor.super_shenron.5b_tp.name";

    private final int entityId;
    private final int wishIndex;

    public SuperCustomWishPacket(int entityId, int wishIndex) {
        this.entityId = entityId;
        this.wishIndex = wishIndex;
    }

    /**
     * decode reads the two ints in the order encode writes them: entity id first, then wish index.
     */
    static void encode(SuperCustomWishPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.entityId);
        buffer.m_130130_(packet.wishIndex);
    }

    static SuperCustomWishPacket decode(FriendlyByteBuf buffer) {
        return new SuperCustomWishPacket(buffer.m_130242_(), buffer.m_130242_());
    }

    static void handle(SuperCustomWishPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // grant checks the sender for null before using it.
        context.enqueueWork(() -> grant(context.getSender(), packet.entityId, packet.wishIndex));
        context.setPacketHandled(true);
    }

    private static void grant(ServerPlayer player, int entityId, int wishIndex) {
        // Indexes below -3 match no case. -3 to -1 are special wishes, and 0 upward index the wish
        // list.
        if (player == null || wishIndex < -3) {
            return;
        }
        // The player must own the dragon and stand within 320 blocks of it.
        if (!(player.m_284548_().m_6815_(entityId) instanceof SuperShenronEntity shenron)
                || shenron.hasGrantedWish() || shenron.isDeparting() || !shenron.isOwner(player.m_20148_())
                || player.m_20280_(shenron) > 102400.0D) {
            return;
        }
        // If the ledger shows this dragon's wish as already spent, the dragon is only marked
        // granted and no wish is given.
        if (BodySwapLedger.spent(player.m_20194_(), shenron.m_20148_())) {
            shenron.markWishGranted();
            return;
        }

        // -1 is the replacement wish, -2 and -3 are the secret dragon wishes, others index the wish list.
        List<Wish> wishes = WishManager.getAllWishes().get("super_shenron");
        // With a list of 4 wishes, index 4 fails the size test and index 3 passes.
        if (wishIndex == -1 ? !SuperWishReplacementState.isEnabled()
                : wishIndex == -2 || wishIndex == -3
                        ? !SecretDragonRuntime.isUnlocked(player)
                : wishes == null || wishIndex >= wishes.size()) {
            return;
        }
        if (!WishCooldowns.enforce(player, WishCooldowns.Dragon.SUPER_SHENRON)) {
            return;
        }
        // This check comes after the cooldown check, so a player without the item gets the message
        // and may try again.
        if (!shenron.canSpendWish(player)) {
            player.m_5661_(Component.m_237113_("Keep the Super Dragon Ball summoning item in your inventory until your wish is granted."), false);
            return;
        }
        try {
            if (wishIndex == -2 || wishIndex == -3) {
                SecretDragonRuntime.grant(player, wishIndex == -2
                        ? SecretDragonRuntime.FORM_WISH : SecretDragonRuntime.TRAINING_POINTS_WISH);
            } else if (wishIndex == -1 || FIVE_BILLION_WISH_NAME.equals(wishes.get(wishIndex).getName())) {
                // If the player has no stats capability, ifPresent adds nothing and no exception
                // is thrown.
                StatsProvider.get(StatsCapability.INSTANCE, player).ifPresent(stats ->
                        stats.getResources().addTrainingPoints(5_000_000_000.0F));
            } else {
                wishes.get(wishIndex).grant(player);
            }
        } catch (RuntimeException exception) {
            // Returning here skips the cooldown, respawn, token and granted mark below, so the
            // dragon can still grant a wish.
            player.m_5661_(Component.m_237113_("That wish could not be granted."), false);
            return;
        }
        WishCooldowns.begin(player, WishCooldowns.Dragon.SUPER_SHENRON);
        DeepSpaceSavedData.get(player.m_284548_()).startSuperDragonBallRespawn(player.m_284548_().m_46467_());
        shenron.consumeReservedToken(player);
        shenron.markWishGranted();
    }
}
