// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/** The game's registries; unknown items read as air. */
public final class BuiltInRegistries {
    public static final Registry<Item> f_257033_ = new Registry<>(() -> Items.f_41852_);

    private BuiltInRegistries() {}
}
