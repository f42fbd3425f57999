// Stand-in for DragonMineZ's DragonDefinition: what a dragon is and which wishes it offers.
package com.dragonminez.common.dragonball;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/** A dragon; the stand-in keeps its id, wish set and wish count, which this mod and its example use. */
public class DragonDefinition {
    private final String id;
    private final String wishScreenId;
    private final int wishCount;

    public DragonDefinition(String id, String model, float scale, float height, Set<ResourceLocation> dimensions,
            String ballSet, String wishScreenId, int wishCount, String sound) {
        this.id = id;
        this.wishScreenId = wishScreenId;
        this.wishCount = wishCount;
    }

    public String getId() {
        return id;
    }

    /** The wish set this dragon offers. */
    public String getWishScreenId() {
        return wishScreenId;
    }

    /** How many wishes one summon grants. */
    public int getWishCount() {
        return wishCount;
    }
}
