// Stand-in for DragonMineZ's StatsData: training points and unlocked forms.
package com.dragonminez.common.stats;

import java.util.LinkedHashMap;
import java.util.Map;

/** One player's stats. */
public class StatsData {
    private final Resources resources = new Resources();
    private final Map<String, Double> forms = new LinkedHashMap<>();

    public Resources getResources() {
        return resources;
    }

    /** Form mastery by "group.form". */
    public Map<String, Double> getForms() {
        return forms;
    }

    /** Unlocks the form of the group at the mastery. */
    public void unlockForm(String group, String form, double mastery) {
        forms.put(group + "." + form, mastery);
    }

    /** Spendable resources. */
    public static class Resources {
        private double trainingPoints;

        public void addTrainingPoints(float points) {
            trainingPoints += points;
        }

        public double getTrainingPoints() {
            return trainingPoints;
        }
    }
}
