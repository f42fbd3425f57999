// Stand-in for Minecraft's GuiGraphics: records what a screen draws instead of rendering it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/** The text drawn, in order, and the colour of every fill and text. */
public class GuiGraphics {
    private final List<String> text = new ArrayList<>();
    private final List<Integer> colors = new ArrayList<>();

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        colors.add(color);
    }

    public void m_280653_(Font font, Component message, int x, int y, int color) {
        draw(message.getString(), color);
    }

    public void m_280430_(Font font, Component message, int x, int y, int color) {
        draw(message.getString(), color);
    }

    public void m_280648_(Font font, FormattedCharSequence line, int x, int y, int color) {
        draw(line.text(), color);
    }

    private void draw(String line, int color) {
        text.add(line);
        colors.add(color);
    }

    public List<String> text() {
        return text;
    }

    public List<Integer> colors() {
        return colors;
    }
}
