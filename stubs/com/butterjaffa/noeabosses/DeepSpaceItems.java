// Stand-in for the items of the Noea bosses mod: the seven Super Dragon Balls.
package com.butterjaffa.noeabosses;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

/** Registers noeabosses:super_dragon_ball_1..7. */
public final class DeepSpaceItems {
    public static final List<RegistryObject<SuperDragonBallItem>> SUPER_DRAGON_BALLS = new ArrayList<>();

    static {
        for (int star = 1; star <= 7; star++) {
            SUPER_DRAGON_BALLS.add(new RegistryObject<>(BuiltInRegistries.f_257033_.register(
                    new ResourceLocation("noeabosses", "super_dragon_ball_" + star), new SuperDragonBallItem())));
        }
    }

    private DeepSpaceItems() {}

    /** One Super Dragon Ball. */
    public static class SuperDragonBallItem extends Item {
    }
}
