// Stand-in for the Noea bosses mod's saved data: when the Super Dragon Balls began to respawn.
package com.butterjaffa.noeabosses;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerLevel;

/** Per-level data of the mod. */
public final class DeepSpaceSavedData {
    private static final Map<ServerLevel, DeepSpaceSavedData> DATA = new WeakHashMap<>();
    private long respawnStartedAt = -1L;

    public static DeepSpaceSavedData get(ServerLevel level) {
        return DATA.computeIfAbsent(level, key -> new DeepSpaceSavedData());
    }

    public void startSuperDragonBallRespawn(long gameTime) {
        respawnStartedAt = gameTime;
    }

    /** The game time the respawn began, or -1 when it has not. */
    public long getRespawnStartedAt() {
        return respawnStartedAt;
    }
}
