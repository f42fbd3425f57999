// Stand-in for the Noea bosses mod's Super Shenron: its owner, its summoning token and whether
// it has granted or is leaving.
package com.butterjaffa.noeabosses.entity;

import com.butterjaffa.noeabosses.client.SuperShenronWishScreen;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/** A summoned Super Shenron that grants one wish to its owner. */
public class SuperShenronEntity extends Entity {
    private final UUID owner;
    private boolean reservedToken = true;
    private boolean granted;
    private boolean departing;

    public SuperShenronEntity(ServerLevel level, UUID owner) {
        super(level);
        this.owner = owner;
    }

    /** Summons one for the owner, holding its token, and opens its wish screen on the owner's client. */
    public static SuperShenronEntity summon(ServerPlayer owner) {
        SuperShenronEntity shenron = new SuperShenronEntity(owner.m_284548_(), owner.m_20148_());
        shenron.m_7678_(owner.m_20185_() + 5.0D, owner.m_20186_(), owner.m_20189_(), 0.0F, 0.0F);
        owner.m_284548_().m_7967_(shenron);
        Minecraft.m_91087_().m_91152_(new SuperShenronWishScreen(shenron.m_19879_()));
        return shenron;
    }

    public boolean isOwner(UUID player) {
        return owner.equals(player);
    }

    public boolean hasGrantedWish() {
        return granted;
    }

    public boolean isDeparting() {
        return departing;
    }

    public void setDeparting(boolean departing) {
        this.departing = departing;
    }

    /** True while the owner's summoning token is still reserved for a wish. */
    public boolean canSpendWish(ServerPlayer player) {
        return reservedToken && isOwner(player.m_20148_());
    }

    public void consumeReservedToken(ServerPlayer player) {
        if (isOwner(player.m_20148_())) {
            reservedToken = false;
        }
    }

    public void markWishGranted() {
        granted = true;
    }
}
