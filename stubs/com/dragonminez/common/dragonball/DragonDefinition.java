// Stand-in for DragonMineZ's DragonDefinition: what a dragon is and which wishes it offers.
package com.dragonminez.common.dragonball;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/** A dragon: its id, looks, where it may be summoned, its ball set, wish set and wish count. */
public class DragonDefinition {
    private final String id;
    private final String model;
    private final float scale;
    private final float height;
    private final Set<ResourceLocation> dimensions;
    private final String ballSet;
    private final String wishScreenId;
    private final int wishCount;
    private final String sound;

    public DragonDefinition(String id, String model, float scale, float height, Set<ResourceLocation> dimensions,
            String ballSet, String wishScreenId, int wishCount, String sound) {
        this.id = id;
        this.model = model;
        this.scale = scale;
        this.height = height;
        this.dimensions = dimensions;
        this.ballSet = ballSet;
        this.wishScreenId = wishScreenId;
        this.wishCount = wishCount;
        this.sound = sound;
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
