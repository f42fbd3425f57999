// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

/** A named entity with an inventory. */
public abstract class Player extends Entity {
    /** The sub-tag of the persistent data that a player keeps when it respawns. */
    public static final String PERSISTED_NBT_TAG = "PlayerPersisted";

    private final String name;
    private final Inventory inventory = new Inventory();

    protected Player(ServerLevel level, String name) {
        super(level);
        this.name = name;
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    public Inventory m_150109_() {
        return inventory;
    }

    /** Shows the message in the player's chat. */
    public abstract void m_5661_(Component message, boolean actionBar);
}
