// Stand-in for Minecraft's Entity: id, UUID, position, tick count and persistent data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.AABB;

/** Something in a level. */
public class Entity {
    private static int nextId = 1;

    public int f_19797_;
    protected final ServerLevel level;
    private final int id = nextId++;
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    private double x;
    private double y;
    private double z;
    private float yRot;

    public Entity(ServerLevel level) {
        this.level = level;
    }

    public int m_19879_() {
        return id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public float m_146908_() {
        return yRot;
    }

    /**
     * Ignores xRot, which Minecraft's Entity stores as the pitch.
     */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
    }

    /** A box 0.6 wide and 1.8 high at the entity's feet. */
    public AABB m_20191_() {
        return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    public double m_20280_(Entity other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public MinecraftServer m_20194_() {
        return level.getServer();
    }

    public Component m_7755_() {
        // Uses the class's simple name; Minecraft gives the custom name or the entity type's name.
        return Component.m_237113_(getClass().getSimpleName());
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }
}
