// Stand-in for DragonMineZ's entity types.
package com.dragonminez.common.init;

import com.dragonminez.common.init.entities.dragon.DragonWishEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.RegistryObject;

/** The dragon entity type. */
public final class MainEntities {
    public static final RegistryObject<EntityType<DragonWishEntity>> SHENRON =
            new RegistryObject<>(new EntityType<>(DragonWishEntity::new));

    private MainEntities() {}
}
