// Stand-in for the Noea bosses mod's WishCooldowns: a per-player wait between wishes.
package com.butterjaffa.noeabosses;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/** Cooldowns in game ticks, per player and dragon. */
public final class WishCooldowns {
    /** One in-game day. */
    public static final long COOLDOWN_TICKS = 24000L;
    private static final Map<UUID, Map<Dragon, Long>> READY_AT = new HashMap<>();

    private WishCooldowns() {}

    /** The dragons with a cooldown. */
    public enum Dragon {
        SUPER_SHENRON
    }

    /** True when the player may wish now; otherwise tells the player how long is left. */
    public static boolean enforce(ServerPlayer player, Dragon dragon) {
        long left = READY_AT.getOrDefault(player.m_20148_(), Map.of()).getOrDefault(dragon, 0L)
                - player.m_284548_().m_46467_();
        if (left <= 0) {
            return true;
        }
        player.m_5661_(Component.m_237113_("You must wait " + (left + 19) / 20 + " seconds before another wish."), false);
        return false;
    }

    /** Starts the cooldown from the current game time. */
    public static void begin(ServerPlayer player, Dragon dragon) {
        READY_AT.computeIfAbsent(player.m_20148_(), id -> new HashMap<>())
                .put(dragon, player.m_284548_().m_46467_() + COOLDOWN_TICKS);
    }
}
