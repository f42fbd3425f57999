/*
 * Checks the two settings kept under the world's dragonminez folder: the accent colour in
 * dmzwish-editor-theme.json and the Immortality replacement flag in dmzwish-editor.json. A command
 * must apply its change at once, the open screen must draw the new colour, and a new game must
 * read both files back. A missing or broken file falls back to 55D6C2 with the replacement
 * enabled.
 */
package com.example.dmzwisheditor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SettingsCommandsTest {
    private static final String THEME = "dmzwish-editor-theme.json";
    private static final String REPLACEMENT = "dmzwish-editor.json";

    @TempDir
    Path world;

    /**
     * Parses a saved settings file as a JSON object. A missing file or one that is not an object
     * makes the test fail here.
     */
    private JsonObject saved(String file) throws IOException {
        return JsonParser.parseString(Files.readString(world.resolve("dragonminez").resolve(file))).getAsJsonObject();
    }

    /**
     * Lower-case input is saved as "00FF00". The open editor then draws 0xFF00FF00, the colour
     * with FF in the top byte, and reset returns to 55D6C2 in both the file and the drawing.
     */
    @Test
    void colourIsSavedUpperCasePaddedAndUsedByTheOpenScreen() throws IOException {
        TestGame game = new TestGame(world);
        game.command("dmzwish edit gui");
        assertEquals(List.of("Wish editor accent color set to #00FF00."), game.command("dmzwish edit color 00ff00"));
        assertEquals("00FF00", saved(THEME).get("accent_color").getAsString());
        assertTrue(game.render().colors().contains(0xFF00FF00));
        assertEquals(List.of("Wish editor accent color reset to #55D6C2."), game.command("dmzwish edit color reset"));
        assertEquals("55D6C2", saved(THEME).get("accent_color").getAsString());
        assertTrue(game.render().colors().contains(0xFF55D6C2));
    }

    /**
     * Five digits, seven digits and a non-hex G are all refused. The stored colour stays at the
     * default and no theme file is written.
     */
    @Test
    void aColourThatIsNotSixHexDigitsIsRefusedAndChangesNothing() {
        TestGame game = new TestGame(world);
        for (String bad : List.of("12345", "1234567", "12345G")) {
            assertEquals(List.of("Color must be six hexadecimal digits, for example 55D6C2, or use reset."),
                    game.command("dmzwish edit color " + bad));
        }
        assertEquals(0x55D6C2, GuiThemeState.getStoredAccentColor());
        assertFalse(Files.exists(world.resolve("dragonminez").resolve(THEME)));
    }

    @Test
    void immortalityReplacementIsSavedAndFollowed() throws IOException {
        TestGame game = new TestGame(world);
        assertEquals(List.of("Noea's Immortality wish has been restored."),
                game.command("dmzwish edit immortality restore"));
        assertFalse(SuperWishReplacementState.isEnabled());
        assertFalse(saved(REPLACEMENT).get("replace_immortality_with_5b_tp").getAsBoolean());
        assertEquals(List.of("Immortality is replaced with 5,000,000,000 TP."),
                game.command("dmzwish edit immortality replace"));
        assertTrue(SuperWishReplacementState.isEnabled());
        assertTrue(saved(REPLACEMENT).get("replace_immortality_with_5b_tp").getAsBoolean());
    }

    /**
     * The in-memory state is overwritten after both commands. A new game on the same world must
     * restore 0x123ABC and the restored flag from the files alone.
     */
    @Test
    void serverStartReadsBothSettingsBack() {
        TestGame game = new TestGame(world);
        game.command("dmzwish edit color 123abc");
        game.command("dmzwish edit immortality restore");
        GuiThemeState.setAccentColor(0);
        SuperWishReplacementState.setEnabled(true);
        new TestGame(world);
        assertEquals(0x123ABC, GuiThemeState.getStoredAccentColor());
        assertFalse(SuperWishReplacementState.isEnabled());
    }

    /**
     * No file at all gives the defaults. Unparsable text, an array, an empty object and a
     * five-digit colour must each give the defaults too, and the case under test is named in the
     * failure message.
     */
    @Test
    void missingOrBrokenSettingsFilesGiveTheDefaults() throws IOException {
        GuiThemeState.setAccentColor(0x010203);
        SuperWishReplacementState.setEnabled(false);
        new TestGame(world);
        assertEquals(0x55D6C2, GuiThemeState.getStoredAccentColor());
        assertTrue(SuperWishReplacementState.isEnabled());
        Files.createDirectories(world.resolve("dragonminez"));
        for (String broken : List.of("{", "[1]", "{}", "{\"accent_color\":\"12345\"}")) {
            Files.writeString(world.resolve("dragonminez").resolve(THEME), broken);
            Files.writeString(world.resolve("dragonminez").resolve(REPLACEMENT), broken);
            GuiThemeState.setAccentColor(0x010203);
            SuperWishReplacementState.setEnabled(false);
            new TestGame(world);
            assertEquals(0x55D6C2, GuiThemeState.getStoredAccentColor(), broken);
            assertTrue(SuperWishReplacementState.isEnabled(), broken);
        }
    }
}
