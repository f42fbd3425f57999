// Stand-in for DragonMineZ's FormConfig: a group of forms and each form's settings.
package com.dragonminez.common.config;

import java.util.List;
import java.util.Map;

/** A form group as the config files hold it. */
public class FormConfig {
    private String configVersion;
    private String groupName;
    private String formType;
    private Map<String, FormData> forms;

    public void setConfigVersion(String configVersion) { this.configVersion = configVersion; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public void setFormType(String formType) { this.formType = formType; }
    public void setForms(Map<String, FormData> forms) { this.forms = forms; }
    public Map<String, FormData> getForms() { return forms; }

    /** One form's settings. */
    public static class FormData {
        private String name;
        private int unlockOnSkillLevel;
        private boolean formStackable;
        private double maxMastery;
        private double strMultiplier;
        private double skpMultiplier;
        private double stmMultiplier;
        private double defMultiplier;
        private double vitMultiplier;
        private double pwrMultiplier;
        private double eneMultiplier;
        private double speedMultiplier;
        private double maxStatsMultiplier;
        private double energyDrain;
        private double staminaDrain;
        private double healthDrain;
        private String auraType;
        private String auraColor;
        private int auraLayer;
        private String eye1Color;
        private String eye2Color;
        private String tintColor;
        private double tintIntensity;
        private String transformationAnimation;
        private List<String> incompatibleWith;

        public void setName(String name) { this.name = name; }
        public String getName() { return name; }
        public void setUnlockOnSkillLevel(int level) { unlockOnSkillLevel = level; }
        public void setFormStackable(boolean stackable) { formStackable = stackable; }
        public void setMaxMastery(double mastery) { maxMastery = mastery; }
        public void setStrMultiplier(double value) { strMultiplier = value; }
        public void setSkpMultiplier(double value) { skpMultiplier = value; }
        public void setStmMultiplier(double value) { stmMultiplier = value; }
        public void setDefMultiplier(double value) { defMultiplier = value; }
        public void setVitMultiplier(double value) { vitMultiplier = value; }
        public void setPwrMultiplier(double value) { pwrMultiplier = value; }
        public void setEneMultiplier(double value) { eneMultiplier = value; }
        public void setSpeedMultiplier(double value) { speedMultiplier = value; }
        public void setMaxStatsMultiplier(double value) { maxStatsMultiplier = value; }
        public void setEnergyDrain(double value) { energyDrain = value; }
        public void setStaminaDrain(double value) { staminaDrain = value; }
        public void setHealthDrain(double value) { healthDrain = value; }
        public void setAuraType(String value) { auraType = value; }
        public void setAuraColor(String value) { auraColor = value; }
        public void setAuraLayer(int value) { auraLayer = value; }
        public void setEye1Color(String value) { eye1Color = value; }
        public void setEye2Color(String value) { eye2Color = value; }
        public void setTintColor(String value) { tintColor = value; }
        public void setTintIntensity(double value) { tintIntensity = value; }
        public void setTransformationAnimation(String value) { transformationAnimation = value; }
        public void setIncompatibleWith(List<String> forms) { incompatibleWith = forms; }
        public List<String> getIncompatibleWith() { return incompatibleWith; }
    }
}
