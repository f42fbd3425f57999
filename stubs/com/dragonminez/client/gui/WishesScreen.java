// Stand-in for DragonMineZ's wish selection screen. This mod replaces it as it opens, reading
// the two private fields below.
package com.dragonminez.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** DragonMineZ's own wish screen for a dragon's set. */
public class WishesScreen extends Screen {
    private final String dragonType;
    private final int maxWishesToSelect;

    public WishesScreen(String dragonType, int maxWishesToSelect) {
        super(Component.m_237113_("Wishes"));
        this.dragonType = dragonType;
        this.maxWishesToSelect = maxWishesToSelect;
    }
}
