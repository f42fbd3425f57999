// Stand-in for DragonMineZ's TransformationReward: unlocks a form in the player's stats.
package com.dragonminez.common.quest.rewards;

import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsProvider;

import net.minecraft.server.level.ServerPlayer;

/** A reward of one form at a mastery; the stand-in ignores the last flag. */
public class TransformationReward {
    private final String group;
    private final String form;
    private final double mastery;

    public TransformationReward(String group, String form, double mastery, boolean flag) {
        this.group = group;
        this.form = form;
        this.mastery = mastery;
    }

    public void giveReward(ServerPlayer player) {
        StatsProvider.get(StatsCapability.INSTANCE, player).ifPresent(stats -> stats.unlockForm(group, form, mastery));
    }
}
