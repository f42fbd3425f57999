// Stand-in for DragonMineZ's Wish: one reward a dragon can grant.
package com.dragonminez.common.wish;

import com.google.gson.JsonObject;

import net.minecraft.server.level.ServerPlayer;

/** A wish with a name, a description and a type, written as JSON with its own fields. */
public abstract class Wish {
    private final String type;
    private final String name;
    private final String description;

    protected Wish(String type, String name, String description) {
        this.type = type;
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    /** The wish as one line of JSON: type, name, description, then its own fields. */
    public String toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        json.addProperty("name", name);
        json.addProperty("description", description);
        writeFields(json);
        return json.toString();
    }

    protected abstract void writeFields(JsonObject json);

    /** Gives the reward to the player. */
    public abstract void grant(ServerPlayer player);
}
