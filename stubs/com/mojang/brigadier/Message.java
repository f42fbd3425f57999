// Stand-in for Brigadier's Message: a text shown to the player, written for this project.
package com.mojang.brigadier;

/** A piece of text, such as an error message. */
public interface Message {
    String getString();
}
