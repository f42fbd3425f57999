// Stand-in for DragonMineZ's WishTypeAdapter: reads a wish by its "type".
package com.dragonminez.common.util.adapters;

import com.dragonminez.common.wish.Wish;
import com.dragonminez.common.wish.wishes.ItemWish;
import com.dragonminez.common.wish.wishes.TPSWish;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/** Reads "tps" and "item" wishes; name and description may be absent, the type's own fields may not. */
public class WishTypeAdapter implements JsonDeserializer<Wish> {
    @Override
    public Wish deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        JsonObject json = element.getAsJsonObject();
        String wishType = json.get("type").getAsString();
        String name = json.has("name") ? json.get("name").getAsString() : null;
        String description = json.has("description") ? json.get("description").getAsString() : null;
        return switch (wishType) {
            case "tps" -> new TPSWish(name, description, json.get("tps").getAsInt());
            case "item" -> new ItemWish(name, description, json.get("itemId").getAsString(),
                    json.get("count").getAsInt());
            default -> throw new JsonParseException("Unknown wish type " + wishType);
        };
    }
}
