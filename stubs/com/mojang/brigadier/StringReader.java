// Stand-in for Brigadier's StringReader: command input with a cursor, written for this project.
package com.mojang.brigadier;

/** Holds the command input and a read position. */
public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string, int cursor) {
        this.string = string;
        this.cursor = cursor;
    }

    public String getString() {
        return string;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    /** Reads characters 0-9 A-Z a-z _ - . + from the cursor; may return an empty string. */
    public String readUnquotedString() {
        int start = cursor;
        while (cursor < string.length() && isWordChar(string.charAt(cursor))) {
            cursor++;
        }
        return string.substring(start, cursor);
    }

    private static boolean isWordChar(char c) {
        return c < 128 && Character.isLetterOrDigit(c) || "_-.+".indexOf(c) >= 0;
    }
}
