// Stand-in for DragonMineZ's StatsProvider: each player's stats.
package com.dragonminez.common.stats;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.LazyOptional;

/** Gives the stats of a player; other entities have none. */
public final class StatsProvider {
    private static final Map<UUID, StatsData> STATS = new HashMap<>();

    private StatsProvider() {}

    public static LazyOptional<StatsData> get(StatsCapability capability, Entity entity) {
        if (!(entity instanceof Player)) {
            return LazyOptional.empty();
        }
        return LazyOptional.of(() -> STATS.computeIfAbsent(entity.m_20148_(), id -> new StatsData()));
    }
}
