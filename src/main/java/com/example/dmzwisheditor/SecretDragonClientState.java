/*
 * Client-side copy of the unlock flag, written only by SecretDragonUnlockPacket; it stays false
 * until one arrives.
 */
package com.example.dmzwisheditor;

public final class SecretDragonClientState {
    private static volatile boolean unlocked;

    private SecretDragonClientState() {}

    static void setUnlocked(boolean value) { unlocked = value; }
    public static boolean isUnlocked() { return unlocked; }
}
