/*
 * Detects on the server when a player holds every required dragon ball and records the unlock. It
 * checks at login and then on one player tick in twenty. Both paths call unlock, which persists
 * the flag, sends true to the client and posts a chat message. Once the flag is set, later ticks
 * return before scanning.
 */
package com.example.dmzwisheditor;

import com.mojang.logging.LogUtils;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

import org.slf4j.Logger;

@Mod.EventBusSubscriber(modid = DMZWishEditor.MOD_ID)
public final class SecretDragonEvents {
    private static final Logger LOGGER = LogUtils.getLogger();

    private SecretDragonEvents() {}

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase of server players is checked, and only when f_19797_ is a multiple of
        // 20 (e.g. 0, 20, 40), so the inventory scan runs on one tick in twenty.
        if (event.phase != TickEvent.Phase.END
                || !(event.player instanceof ServerPlayer player)
                || player.f_19797_ % 20 != 0
                || SecretDragonRuntime.isUnlocked(player)) {
            return;
        }
        // Exceptions from the check are logged with the player's name and never leave the handler.
        try {
            if (SecretDragonRuntime.hasAllRequiredDragonBalls(player)) {
                unlock(player);
            }
        } catch (RuntimeException exception) {
            LOGGER.error("Could not check the secret Dragon Ball unlock requirements for {}.",
                    player.m_7755_().getString(), exception);
        }
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // The current flag is sent before the check, so the client gets its state even when no
        // unlock happens at this login.
        DMZWishEditor.NETWORK.send(PacketDistributor.PLAYER.with(() -> player),
                new SecretDragonUnlockPacket(SecretDragonRuntime.isUnlocked(player)));
        if (!SecretDragonRuntime.isUnlocked(player)
                && SecretDragonRuntime.hasAllRequiredDragonBalls(player)) {
            unlock(player);
        }
    }

    private static void unlock(ServerPlayer player) {
        SecretDragonRuntime.unlock(player);
        DMZWishEditor.NETWORK.send(PacketDistributor.PLAYER.with(() -> player),
                new SecretDragonUnlockPacket(true));
        player.m_5661_(Component.m_237113_(
                "The secret Dragon Balls resonate. The Secret Dragon summon is now unlocked!"), false);
    }
}
