// Stand-in for Minecraft's Button and its Builder.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** A labelled button that runs its action when clicked while active. */
public class Button extends AbstractWidget {
    private final OnPress onPress;

    private Button(Component message, OnPress onPress) {
        super(message);
        this.onPress = onPress;
    }

    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    /** A mouse click: runs the action unless the button is inactive. */
    public void click() {
        if (f_93623_) {
            onPress.onPress(this);
        }
    }

    /** The button's action. */
    public interface OnPress {
        void onPress(Button button);
    }

    /** Builds a button; the stand-in draws nothing, so its bounds are not kept. */
    public static final class Builder {
        private final Component message;
        private final OnPress onPress;

        private Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder m_252987_(int x, int y, int width, int height) {
            return this;
        }

        public Button m_253136_() {
            return new Button(message, onPress);
        }
    }
}
