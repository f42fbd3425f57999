// Stand-in for Minecraft's FormattedText.
package net.minecraft.network.chat;

/** Text that a font can lay out. */
public interface FormattedText {
    String getString();
}
