// Stand-in for DragonMineZ's item wish: gives a stack of an item.
package com.dragonminez.common.wish.wishes;

import com.dragonminez.common.wish.Wish;
import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** A wish of type "item" that gives count of the item itemId. */
public class ItemWish extends Wish {
    private final String itemId;
    private final int count;

    public ItemWish(String name, String description, String itemId, int count) {
        super("item", name, description);
        this.itemId = itemId;
        this.count = count;
    }

    @Override
    protected void writeFields(JsonObject json) {
        json.addProperty("itemId", itemId);
        json.addProperty("count", count);
    }

    /** Fails for an item id that no item is registered under. */
    @Override
    public void grant(ServerPlayer player) {
        Item item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(itemId));
        if (item == Items.f_41852_) {
            throw new IllegalStateException("Unknown item " + itemId);
        }
        player.m_150109_().add(new ItemStack(item, count));
    }
}
