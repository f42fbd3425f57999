// Stand-in for Minecraft's Items: the vanilla items the mods and the example use.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** Vanilla items, registered on first use. */
public final class Items {
    public static final Item f_41852_ = register("air");
    public static final Item DIAMOND = register("diamond");

    private Items() {}

    private static Item register(String id) {
        return BuiltInRegistries.f_257033_.register(new ResourceLocation("minecraft", id), new Item());
    }
}
