// Stand-in for Minecraft's Font: lays text out at six pixels a character.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

/** Splits text into lines that fit a width. */
public class Font {
    private static final int CHARACTER_WIDTH = 6;

    /** Wraps at spaces where it can, otherwise mid-word. */
    public List<FormattedCharSequence> m_92923_(FormattedText text, int width) {
        int perLine = Math.max(1, width / CHARACTER_WIDTH);
        List<FormattedCharSequence> lines = new ArrayList<>();
        String rest = text.getString();
        while (rest.length() > perLine) {
            int cut = rest.lastIndexOf(' ', perLine);
            cut = cut > 0 ? cut : perLine;
            lines.add(new FormattedCharSequence(rest.substring(0, cut)));
            rest = rest.substring(cut).stripLeading();
        }
        lines.add(new FormattedCharSequence(rest));
        return lines;
    }
}
