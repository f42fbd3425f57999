// Stand-in for Minecraft's AABB: an axis-aligned box.
package net.minecraft.world.phys;

/** A box between two corners. */
public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    /** The box grown by the amount on every side. */
    public AABB m_82400_(double amount) {
        return new AABB(minX - amount, minY - amount, minZ - amount, maxX + amount, maxY + amount, maxZ + amount);
    }

    public boolean intersects(AABB other) {
        return minX < other.maxX && maxX > other.minX && minY < other.maxY && maxY > other.minY
                && minZ < other.maxZ && maxZ > other.minZ;
    }
}
