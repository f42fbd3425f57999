/*
 * Client-side hook that swaps two other mods' wish screens for this mod's screens as they open.
 * The original screen's private fields are read by reflection and passed to the replacement. If a
 * field is missing or unreadable, the error is logged and the local player gets a chat notice,
 * while the original screen stays.
 */
package com.example.dmzwisheditor;

import com.mojang.logging.LogUtils;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = DMZWishEditor.MOD_ID, value = Dist.CLIENT)
public final class WishEditorClientEvents {
    /**
     * Screens are matched by exact class name, so subclasses of these screens are not replaced.
     */
    private static final String NOEA_SUPER_SCREEN = "com.butterjaffa.noeabosses.client.SuperShenronWishScreen";
    private static final String DMZ_WISH_SCREEN = "com.dragonminez.client.gui.WishesScreen";

    private WishEditorClientEvents() {
    }

    @SubscribeEvent
    public static void onScreenOpening(ScreenEvent.Opening event) {
        if (event.getScreen() == null) {
            return;
        }
        // Replace the other mods' wish screens, reading their private state by reflection
        String screenClass = event.getScreen().getClass().getName();
        if (screenClass.equals(DMZ_WISH_SCREEN)) {
            try {
                Field dragonType = event.getScreen().getClass().getDeclaredField("dragonType");
                Field maxWishes = event.getScreen().getClass().getDeclaredField("maxWishesToSelect");
                dragonType.setAccessible(true);
                maxWishes.setAccessible(true);
                // The constructor receives the original screen's dragonType and maxWishesToSelect
                // values.
                event.setNewScreen(new WishEditorClient.DragonBallWishScreen((String) dragonType.get(event.getScreen()),
                        maxWishes.getInt(event.getScreen()), -1));
            } catch (ReflectiveOperationException exception) {
                LogUtils.getLogger().error("Could not replace the DragonMineZ wish selection screen.",
                        exception);
                // Skipped when no local player exists, since the notice goes to that player's
                // chat.
                if (Minecraft.m_91087_().f_91074_ != null) {
                    Minecraft.m_91087_().f_91074_.m_5661_(Component
                            .m_237113_("Could not open the redesigned Dragon Ball wish screen."), false);
                }
            }
            // Returns on either outcome, so the DMZ screen never reaches the Super Shenron branch.
            return;
        }
        if (!screenClass.equals(NOEA_SUPER_SCREEN)) {
            return;
        }
        try {
            Field entityId = event.getScreen().getClass().getDeclaredField("entityId");
            entityId.setAccessible(true);
            // The original screen's entityId is handed on, so the replacement is built for the
            // same entity.
            event.setNewScreen(new WishEditorClient.SuperShenronSelectionScreen(entityId.getInt(event.getScreen())));
        } catch (ReflectiveOperationException exception) {
            LogUtils.getLogger().error("Could not replace Noea's Super Shenron wish screen.", exception);
            if (Minecraft.m_91087_().f_91074_ != null) {
                Minecraft.m_91087_().f_91074_
                        .m_5661_(Component.m_237113_("Could not open the Super Shenron wish editor."), false);
            }
        }
    }
}
