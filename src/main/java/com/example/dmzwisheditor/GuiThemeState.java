/*
 * Holds the shared GUI accent colour as 24-bit RGB; volatile, so a write queued from a packet is
 * seen by readers on any thread.
 */
package com.example.dmzwisheditor;

public final class GuiThemeState {
    private static final int DEFAULT_ACCENT = 0x55D6C2;

    private static volatile int accentColor = DEFAULT_ACCENT;

    private GuiThemeState() {}

    public static int getAccentColor() {
        // Forces alpha to 0xFF for callers, e.g. the stored default 0x55D6C2 is returned as
        // 0xFF55D6C2.
        return 0xFF000000 | accentColor;
    }

    static int getStoredAccentColor() {
        return accentColor;
    }

    static void setAccentColor(int rgb) {
        accentColor = rgb & 0x00FFFFFF;
    }

    static int getDefaultAccentColor() {
        return DEFAULT_ACCENT;
    }
}
