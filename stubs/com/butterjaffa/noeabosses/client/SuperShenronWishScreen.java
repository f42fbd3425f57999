// Stand-in for the Noea bosses mod's Super Shenron wish screen. This mod replaces it as it opens,
// reading the private field below.
package com.butterjaffa.noeabosses.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** The Noea bosses mod's own screen for one Super Shenron. */
public class SuperShenronWishScreen extends Screen {
    private final int entityId;

    public SuperShenronWishScreen(int entityId) {
        super(Component.m_237113_("Super Shenron"));
        this.entityId = entityId;
    }
}
