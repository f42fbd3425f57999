// Stand-in for Minecraft's LevelResource: a path inside the world folder.
package net.minecraft.world.level.storage;

/** A path relative to the world folder. */
public record LevelResource(String id) {
    public static final LevelResource f_78182_ = new LevelResource(".");
}
