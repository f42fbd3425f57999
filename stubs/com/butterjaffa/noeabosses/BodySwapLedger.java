// Stand-in for the Noea bosses mod's BodySwapLedger: the Super Shenrons already spent.
package com.butterjaffa.noeabosses;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.server.MinecraftServer;

/** Records spent dragons per server. */
public final class BodySwapLedger {
    private static final Map<MinecraftServer, Set<UUID>> SPENT = new WeakHashMap<>();

    private BodySwapLedger() {}

    public static void record(MinecraftServer server, UUID dragon) {
        SPENT.computeIfAbsent(server, key -> new HashSet<>()).add(dragon);
    }

    public static boolean spent(MinecraftServer server, UUID dragon) {
        return SPENT.getOrDefault(server, Set.of()).contains(dragon);
    }
}
