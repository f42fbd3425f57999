// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

/** A count of one item. */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.f_41852_, 0);

    private final Item item;
    private final int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /** True when this stack holds the item. */
    public boolean m_150930_(Item other) {
        return item == other;
    }

    public int getCount() {
        return count;
    }
}
