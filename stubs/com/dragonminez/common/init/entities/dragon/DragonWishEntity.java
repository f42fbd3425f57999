// Stand-in for DragonMineZ's DragonWishEntity: a summoned dragon, its owner and whether it granted.
package com.dragonminez.common.init.entities.dragon;

import com.dragonminez.client.gui.WishesScreen;
import com.dragonminez.common.dragonball.DragonBallDefinitions;
import com.dragonminez.common.dragonball.DragonDefinition;
import com.dragonminez.common.init.MainEntities;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/** A dragon of one definition. */
public class DragonWishEntity extends Entity {
    private String dragonDefinitionId;
    private String ownerName;
    private long invokingTime;
    private boolean grantedWish;

    public DragonWishEntity(ServerLevel level) {
        super(level);
    }

    /**
     * Summons the definition's dragon beside the owner and opens its wish screen on the owner's
     * client, as DragonMineZ does when the Dragon Balls are used.
     */
    public static DragonWishEntity summon(ServerPlayer owner, String definitionId) {
        DragonDefinition definition = DragonBallDefinitions.get(definitionId);
        if (definition == null) {
            throw new IllegalArgumentException("Unknown dragon " + definitionId);
        }
        DragonWishEntity dragon = MainEntities.SHENRON.get().m_20615_(owner.m_284548_());
        dragon.setDragonDefinitionId(definitionId);
        dragon.setOwnerName(owner.m_7755_().getString());
        dragon.setInvokingTime(owner.m_284548_().m_46467_());
        dragon.m_7678_(owner.m_20185_() + 3.0D, owner.m_20186_(), owner.m_20189_(), 0.0F, 0.0F);
        owner.m_284548_().m_7967_(dragon);
        Minecraft.m_91087_().m_91152_(new WishesScreen(definition.getWishScreenId(), definition.getWishCount()));
        return dragon;
    }

    public void setDragonDefinitionId(String id) {
        dragonDefinitionId = id;
    }

    public String getDragonDefinitionId() {
        return dragonDefinitionId;
    }

    /** This dragon's definition, or null when none is registered under its id. */
    public DragonDefinition getDragonDefinition() {
        return dragonDefinitionId == null ? null : DragonBallDefinitions.get(dragonDefinitionId);
    }

    public void setOwnerName(String name) {
        ownerName = name;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setInvokingTime(long time) {
        invokingTime = time;
    }

    public void setGrantedWish(boolean granted) {
        grantedWish = granted;
    }

    public boolean hasGrantedWish() {
        return grantedWish;
    }
}
