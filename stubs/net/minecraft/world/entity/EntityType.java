// Stand-in for Minecraft's EntityType: creates entities of one kind.
package net.minecraft.world.entity;

import java.util.function.Function;

import net.minecraft.server.level.ServerLevel;

/** A kind of entity and how to create one. */
public final class EntityType<T extends Entity> {
    private final Function<ServerLevel, T> factory;

    public EntityType(Function<ServerLevel, T> factory) {
        this.factory = factory;
    }

    public T m_20615_(ServerLevel level) {
        return factory.apply(level);
    }
}
