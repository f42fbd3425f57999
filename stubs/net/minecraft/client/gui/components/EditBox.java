// Stand-in for Minecraft's EditBox: a text field whose changes reach its responder.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

/** A one-line text field. */
public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;
    private int cursor;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(message);
    }

    public void m_94199_(int length) {
        maxLength = length;
    }

    public void m_257771_(Component hint) {
    }

    /** Sets the text, cut to the maximum length, puts the cursor at its end and tells the responder. */
    public void m_94144_(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        cursor = value.length();
        if (responder != null) {
            responder.accept(value);
        }
    }

    public String m_94155_() {
        return value;
    }

    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    public int m_94207_() {
        return cursor;
    }

    public void m_94196_(int position) {
        cursor = Math.max(0, Math.min(position, value.length()));
    }
}
