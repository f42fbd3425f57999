/*
 * Drives the wish editor's screens end to end through TestGame, checking their visible texts and
 * buttons and then the wishes the server and client hold afterwards. Each test opens the editor
 * with the "dmzwish edit gui" command in a fresh world, then clicks buttons by label and types
 * into text boxes by index. The last test calls the field screen's private value rule by
 * reflection, to pin down how typed text becomes JSON.
 */
package com.example.dmzwisheditor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dragonminez.common.wish.DragonWishRegistry;
import com.dragonminez.common.wish.Wish;
import com.dragonminez.common.wish.WishManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WishEditorScreenTest {
    /**
     * JUnit gives each test a new empty folder, so set files written by one test never reach
     * another.
     */
    @TempDir
    Path world;

    private TestGame openEditor() {
        TestGame game = new TestGame(world);
        game.command("dmzwish edit gui");
        return game;
    }

    private static List<String> names(String set) {
        // Reads the server-side sets, not the client copy, so it shows what a command actually
        // changed.
        return WishManager.getAllWishes().get(set).stream().map(Wish::getName).toList();
    }

    @Test
    void editorShowsSetsWishesDetailsAndSearchKeepsTheSetsNumbers() {
        TestGame game = openEditor();
        assertTrue(game.texts().containsAll(List.of("SHENRON", "2 wishes", "Choose a wish to see its details.")));
        // Buttons come back in screen order: the set tabs, the wish rows and then the actions. The
        // current set and the actions that need a selection are marked (off).
        assertEquals(List.of("Shenron (off)", "Super Shenron", "1  Training Points  ·  tps", "2  Diamonds  ·  item",
                "Add wish", "Edit selected (off)", "Remove (off)", "Close"), game.buttons());
        game.click("Diamonds");
        assertTrue(game.texts().containsAll(List.of("Diamonds", "Type: item", "JSON preview")));
        // Box 1 is the search field; "DIA" still finds Diamonds, so the match ignores case, and
        // the row keeps its set number 2 rather than being renumbered.
        game.type(1, "DIA");
        assertTrue(game.buttons().contains("2  Diamonds  ·  item"));
        // One match gives the singular "1 wish".
        assertEquals(List.of("1 wish"), game.texts().stream().filter(text -> text.endsWith(" wish")).toList());
        game.type(1, "tps");
        assertTrue(game.buttons().contains("1  Training Points  ·  tps"));
        game.type(1, "zzz");
        assertTrue(game.texts().contains("No matching wishes"));
        // Clearing the search brings back the whole set before switching to the other dragon.
        game.type(1, "");
        game.click("Super Shenron");
        // The screen shows readable text here, while the list command shows this wish's name as
        // its raw key.
        assertTrue(game.buttons().contains("1  5 Billion Training Points  ·  tps"));
    }

    @Test
    void longSetsPageWithTheButtonsAndTheWheel() throws IOException {
        // Fourteen wishes is more than the 12 rows the first page shows.
        TestGame.writeSet(world, "shenron", 14);
        TestGame game = openEditor();
        assertTrue(game.buttons().contains("12  W12  ·  tps") && !game.buttons().contains("13  W13  ·  tps"));
        game.click("Next ›");
        // Index 2 is the first wish row, after the two set tabs. After Next it holds wish 3, and
        // wish 14 is the last row.
        assertEquals("3  W3  ·  tps", game.buttons().get(2));
        assertTrue(game.buttons().contains("14  W14  ·  tps") && !game.buttons().contains("Next ›"));
        // A wheel step of +1 at (400, 200) brings back the first page, and -1 moves forward again.
        game.screen().m_6050_(400, 200, 1.0);
        assertEquals("1  W1  ·  tps", game.buttons().get(2));
        game.screen().m_6050_(400, 200, -1.0);
        assertEquals("3  W3  ·  tps", game.buttons().get(2));
    }

    @Test
    void removeSendsTheSelectedWishsNumberAndClosesTheEditor() {
        TestGame game = openEditor();
        game.click("Training Points");
        game.click("Remove");
        // A null screen means the editor closed after sending the removal.
        assertNull(game.screen());
        assertEquals(List.of("Diamonds"), names("shenron"));
        assertEquals(1, DragonWishRegistry.getClientWishes().get("shenron").size());
        assertTrue(Files.exists(world.resolve("dragonminez/wishes/shenron.json")));
    }

    @Test
    void addWishThroughTheFieldScreen() {
        TestGame game = openEditor();
        game.click("Add wish");
        assertTrue(game.texts().containsAll(List.of("Add Wish", "Set: Shenron")));
        // On the Add Wish screen, box 4 holds the count value, which is saved as the number 4, and
        // box 10 holds the name.
        game.type(4, "4");
        game.type(10, "Rubies");
        game.click("Save");
        assertTrue(game.buttons().contains("3  Rubies  ·  item"));
        assertEquals(List.of("Added wish to shenron.", "shenron wishes:", "1. Training Points [tps]",
                "2. Diamonds [item]", "3. Rubies [item]"), game.command("dmzwish edit list shenron"));
        assertTrue(WishManager.getAllWishes().get("shenron").get(2).toJson().contains("\"count\":4"));
    }

    @Test
    void editSelectedWishThroughTheFieldScreenAndCancelLeavesItUnchanged() {
        TestGame game = openEditor();
        game.click("Diamonds");
        game.click("Edit selected");
        assertTrue(game.texts().contains("Edit Wish"));
        // Typing 9 and then cancelling must leave the stored count at 3.
        game.type(10, "9");
        game.click("Cancel");
        game.click("Edit selected");
        // Leaving through the screen's own method instead of Cancel must also keep the count at 3.
        game.screen().m_7379_();
        assertTrue(WishManager.getAllWishes().get("shenron").get(1).toJson().contains("\"count\":3"));
        game.click("Edit selected");
        game.type(10, "7");
        game.click("Save");
        // Save stores the new count and goes back to the editor with Diamonds still selected.
        assertTrue(WishManager.getAllWishes().get("shenron").get(1).toJson().contains("\"count\":7"));
        assertTrue(game.texts().contains("Type: item"));
    }

    @Test
    void saveReportsBadFieldsOnTheScreenAndSendsNothing() {
        TestGame game = openEditor();
        game.click("Add wish");
        // Box 1 holds the first field's name, so a blank name, and then a name already in use, are
        // refused.
        game.type(1, " ");
        game.click("Save");
        assertTrue(game.texts().contains("Field names cannot be blank."));
        game.type(1, "name");
        game.click("Save");
        assertTrue(game.texts().contains("Field names must be unique."));
        // Putting "type" back clears those errors, so the next check reached is the count value.
        game.type(1, "type");
        game.type(4, "four");
        game.click("Save");
        assertTrue(game.texts().contains("Invalid JSON value for field: count"));
        game.type(4, "1");
        game.type(6, "  ");
        game.click("Save");
        assertTrue(game.texts().contains("Name and description need non-empty text values."));
        // 300 characters go past the 256 that one command carries.
        game.type(6, "d".repeat(300));
        game.click("Save");
        assertTrue(game.texts().contains("This wish is too long to send; a command holds 256 characters at most."));
        game.type(6, "desc");
        // Removing three field rows drops a required field, and the same message as for blank text
        // reports it.
        game.click("Remove");
        game.click("Remove");
        game.click("Remove");
        game.click("Save");
        assertTrue(game.texts().contains("Name and description need non-empty text values."));
        // None of the refused saves reached the server.
        assertEquals(2, names("shenron").size());
    }

    @Test
    void fieldValuesKeepTheirTypeAndNewFieldsAreInferred() throws ReflectiveOperationException {
        // When the field already has a value, its JSON type decides: a text value stays text even
        // when it reads as a number, and a boolean accepts "TRUE".
        assertEquals(new JsonPrimitive("42"), value("42", new JsonPrimitive("text")));
        assertEquals(new JsonPrimitive(true), value("TRUE", new JsonPrimitive(false)));
        assertEquals(JsonParser.parseString("7"), value("7", new JsonPrimitive(1)));
        assertEquals(JsonParser.parseString("[1]"), value("[1]", JsonParser.parseString("[]")));
        // For a new field with no value, the type is inferred. "42" becomes a number, but "007"
        // stays text. Only lower-case "true" becomes a boolean, so "True" stays text.
        assertEquals(JsonParser.parseString("42"), value("42", null));
        assertEquals(new JsonPrimitive("007"), value("007", null));
        assertEquals(new JsonPrimitive(true), value("true", null));
        assertEquals(new JsonPrimitive("True"), value("True", null));
        assertEquals(JsonParser.parseString("[1]"), value("[1]", null));
        for (JsonElement original : new JsonElement[] {new JsonPrimitive(false), new JsonPrimitive(1), null}) {
            assertThrows(RuntimeException.class, () -> value(original == null ? "[1" : "yes", original));
        }
        // A quoted string does not fit a number field.
        assertThrows(RuntimeException.class, () -> value("\"7\"", new JsonPrimitive(1)));
    }

    /** Calls WishProperty.toJsonValue, the private rule the field screen saves by. */
    private static JsonElement value(String text, JsonElement original) throws ReflectiveOperationException {
        // The nested class is loaded by its binary name, because it cannot be seen from the test.
        Class<?> property = Class.forName(WishEditorClient.class.getName() + "$WishJsonScreen$WishProperty");
        Constructor<?> constructor = property.getDeclaredConstructor(String.class, String.class, JsonElement.class);
        Method toJsonValue = property.getDeclaredMethod("toJsonValue");
        constructor.setAccessible(true);
        toJsonValue.setAccessible(true);
        try {
            return (JsonElement) toJsonValue.invoke(constructor.newInstance("field", text, original));
        } catch (InvocationTargetException exception) {
            // The cause is rethrown, so assertThrows sees the rule's own exception rather than the
            // reflection wrapper.
            throw (RuntimeException) exception.getCause();
        }
    }
}
