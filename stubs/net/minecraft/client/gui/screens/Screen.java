// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

/** A screen with a title, a size and its widgets. */
public abstract class Screen {
    protected final Component f_96539_;
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;
    private final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) {
        f_96539_ = title;
    }

    /** Sizes the screen and builds its widgets afresh. */
    public final void init(Minecraft minecraft, int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        f_96547_ = minecraft.font();
        m_169413_();
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected void m_169413_() {
        widgets.clear();
    }

    public List<AbstractWidget> children() {
        return List.copyOf(widgets);
    }

    /**
     * Draws nothing in this stub, unlike Minecraft, whose Screen renders its added widgets here.
     */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    /**
     * Draws no background in this stub, unlike Minecraft's Screen.
     */
    public void m_280273_(GuiGraphics graphics) {
    }

    public boolean m_6050_(double mouseX, double mouseY, double amount) {
        return false;
    }

    public boolean m_7043_() {
        return true;
    }

    /** Escape: closes the screen. */
    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(null);
    }
}
