// Stand-in for Minecraft's FormattedCharSequence: one laid-out line of text.
package net.minecraft.util;

/** A line of text as a font split it. */
public record FormattedCharSequence(String text) {
}
