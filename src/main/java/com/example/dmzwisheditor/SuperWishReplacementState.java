/*
 * Holds one process-wide flag, volatile so that readers on other threads see the latest value.
 */
package com.example.dmzwisheditor;

public final class SuperWishReplacementState {
    private static volatile boolean enabled;

    private SuperWishReplacementState() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    static void setEnabled(boolean value) {
        enabled = value;
    }
}
