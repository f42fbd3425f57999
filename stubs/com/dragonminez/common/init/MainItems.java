// Stand-in for DragonMineZ's items: the fourteen Dragon Balls of Earth and Namek.
package com.dragonminez.common.init;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/** Registers dragonminez:dball1..dball7 and dball1_namek..dball7_namek. */
public final class MainItems {
    static {
        for (String suffix : new String[] {"", "_namek"}) {
            for (int star = 1; star <= 7; star++) {
                BuiltInRegistries.f_257033_.register(
                        new ResourceLocation("dragonminez", "dball" + star + suffix), new Item());
            }
        }
    }

    private MainItems() {}
}
