// Stand-in for DragonMineZ's TPSWish: grants training points.
package com.dragonminez.common.wish.wishes;

import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsProvider;
import com.dragonminez.common.wish.Wish;
import com.google.gson.JsonObject;

import net.minecraft.server.level.ServerPlayer;

/** A wish of type "tps" that adds its training points. */
public class TPSWish extends Wish {
    private final int tps;

    public TPSWish(String name, String description, int tps) {
        super("tps", name, description);
        this.tps = tps;
    }

    @Override
    protected void writeFields(JsonObject json) {
        json.addProperty("tps", tps);
    }

    @Override
    public void grant(ServerPlayer player) {
        StatsProvider.get(StatsCapability.INSTANCE, player).ifPresent(stats -> stats.getResources().addTrainingPoints(tps));
    }
}
