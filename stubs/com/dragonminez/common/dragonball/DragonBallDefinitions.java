// Stand-in for DragonMineZ's DragonBallDefinitions: the known dragons.
package com.dragonminez.common.dragonball;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/** Dragon definitions by id: DragonMineZ's own shenron and those registered at setup. */
public final class DragonBallDefinitions {
    private static final Map<String, DragonDefinition> DRAGONS = new LinkedHashMap<>();

    static {
        registerBootstrapDragon(new DragonDefinition("shenron", "shenron", 3.0F, 17.0F,
                Set.of(new ResourceLocation("minecraft", "overworld")), "earth", "shenron", 2, "shenron"));
    }

    private DragonBallDefinitions() {}

    /** Adds or replaces the definition under its id. */
    public static void registerBootstrapDragon(DragonDefinition definition) {
        DRAGONS.put(definition.getId(), definition);
    }

    /** The definition, or null for an unknown id. */
    public static DragonDefinition get(String id) {
        return DRAGONS.get(id);
    }
}
