// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

/** A kind of item; the item registry knows its id. */
public class Item {
}
