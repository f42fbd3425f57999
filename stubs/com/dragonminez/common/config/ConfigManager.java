// Stand-in for DragonMineZ's ConfigManager: the loaded races, their form groups and the stackable
// forms, as its config files would give them.
package com.dragonminez.common.config;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The loaded form configuration. */
public final class ConfigManager {
    private static final List<String> LOADED_RACES = List.of("Human", "Saiyan");
    private static final Map<String, Map<String, FormConfig>> ALL_FORMS = new HashMap<>();
    private static final Map<String, FormConfig> STACK_FORMS = new LinkedHashMap<>();

    static {
        ALL_FORMS.put("human", new LinkedHashMap<>(Map.of("humanforms", group(form("full_power", null)))));
        ALL_FORMS.put("saiyan", new LinkedHashMap<>(Map.of("ssgrades", group(form("ssj1", null)))));
        STACK_FORMS.put("kaiokenforms", group(form("kaioken", null),
                form("kaioken_x10", List.of("ssgrades.ssj1"))));
    }

    private ConfigManager() {}

    /** Race names as configured; the form maps key them in lower case. */
    public static List<String> getLoadedRaces() {
        return LOADED_RACES;
    }

    public static Map<String, Map<String, FormConfig>> getAllForms() {
        return ALL_FORMS;
    }

    public static Map<String, FormConfig> getAllStackForms() {
        return STACK_FORMS;
    }

    private static FormConfig group(FormConfig.FormData... forms) {
        Map<String, FormConfig.FormData> byName = new LinkedHashMap<>();
        for (FormConfig.FormData form : forms) {
            byName.put(form.getName(), form);
        }
        FormConfig group = new FormConfig();
        group.setForms(byName);
        return group;
    }

    private static FormConfig.FormData form(String name, List<String> incompatibleWith) {
        FormConfig.FormData form = new FormConfig.FormData();
        form.setName(name);
        form.setIncompatibleWith(incompatibleWith);
        return form;
    }
}
