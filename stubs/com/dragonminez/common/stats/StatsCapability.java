// Stand-in for DragonMineZ's StatsCapability: the key of the player stats capability.
package com.dragonminez.common.stats;

/** Names the stats capability. */
public final class StatsCapability {
    public static final StatsCapability INSTANCE = new StatsCapability();

    private StatsCapability() {}
}
