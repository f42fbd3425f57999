/*
 * Runs the "dmzwish edit" commands against a temporary world and checks three places: the reply
 * lines, the set file under dragonminez/wishes, and the server's WishManager sets against the
 * client's DragonWishRegistry copy. Building a new TestGame on the same folder stands for a server
 * restart that reads the saved files again. Calling relog stands for a new login that sends the
 * sets to the client. The tests also cover rejected input, failed writes, the permission gate and
 * command suggestions.
 */
package com.example.dmzwisheditor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dragonminez.common.wish.DragonWishRegistry;
import com.dragonminez.common.wish.Wish;
import com.dragonminez.common.wish.WishManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WishSetCommandsTest {
    /**
     * A complete item wish; the change test edits the trailing "2}" into a count of 5.
     */
    private static final String RUBIES =
            "{\"type\":\"item\",\"name\":\"Rubies\",\"description\":\"Red\",\"itemId\":\"minecraft:diamond\",\"count\":2}";
    /**
     * The five-billion wish's name is a translation key, and the list command prints it as it is.
     */
    private static final String FIVE_BILLION = "wish.dmzwisheditor.super_shenron.5b_tp.name";

    @TempDir
    Path world;

    private Path setFile(String set) {
        return world.resolve("dragonminez/wishes/" + set + ".json");
    }

    private static List<String> json(String set, Map<String, List<Wish>> sets) {
        return sets.get(set).stream().map(Wish::toJson).toList();
    }

    @Test
    void serverStartPutsTheFiveBillionWishFirstOnceAndReadsSavedSets() {
        TestGame game = new TestGame(world);
        assertEquals(List.of("shenron (2 wishes)", "super_shenron (1 wishes)"), game.command("dmzwish edit sets"));
        game.command("dmzwish edit add super_shenron " + RUBIES);
        // After the restart, the added Rubies comes second, behind the five-billion wish.
        List<String> fiveBillionFirst = List.of("super_shenron wishes:", "1. " + FIVE_BILLION + " [tps]", "2. Rubies [item]");
        game = new TestGame(world);
        assertEquals(fiveBillionFirst, game.command("dmzwish edit list super_shenron"));
        // Removing the five-billion wish does not last: after the next restart it is back first,
        // and only once.
        game.command("dmzwish edit remove super_shenron 1");
        game = new TestGame(world);
        assertEquals(fiveBillionFirst, game.command("dmzwish edit list super_shenron"));
    }

    @Test
    void loginSendsTheServersSetsWithTheFiveBillionWishRestored() {
        TestGame game = new TestGame(world);
        game.command("dmzwish edit add super_shenron " + RUBIES);
        game.command("dmzwish edit remove super_shenron 1");
        // Before logging in again, the client holds exactly what the removal left.
        assertEquals(List.of("Rubies"), DragonWishRegistry.getClientWishes().get("super_shenron").stream()
                .map(Wish::getName).toList());
        game.game.relog();
        assertEquals(List.of(FIVE_BILLION, "Rubies"), WishManager.getAllWishes().get("super_shenron").stream()
                .map(Wish::getName).toList());
        // After the login, the client's JSON matches the server's wish for wish.
        assertEquals(json("super_shenron", WishManager.getAllWishes()),
                json("super_shenron", DragonWishRegistry.getClientWishes()));
    }

    @Test
    void addChangeAndRemoveWriteTheSetFileAndSyncTheClient() throws IOException {
        TestGame game = new TestGame(world);
        assertEquals(List.of("Added wish to shenron."), game.command("dmzwish edit add shenron " + RUBIES));
        // Rubies was appended as wish 3, so index 3 replaces it with a count of 5.
        assertEquals(List.of("Changed wish 3 in shenron."),
                game.command("dmzwish edit change shenron 3 " + RUBIES.replace("2}", "5}")));
        // Indexes start at 1, so this removes Training Points and moves Rubies to position 2.
        assertEquals(List.of("Removed Training Points from shenron."), game.command("dmzwish edit remove shenron 1"));
        assertEquals(List.of("shenron wishes:", "1. Diamonds [item]", "2. Rubies [item]"),
                game.command("dmzwish edit list shenron"));
        // The file holds the set's name under "dragon" and the wishes in order under "wishes".
        JsonObject file = JsonParser.parseString(Files.readString(setFile("shenron"))).getAsJsonObject();
        assertEquals("shenron", file.get("dragon").getAsString());
        assertEquals(json("shenron", WishManager.getAllWishes()),
                file.getAsJsonArray("wishes").asList().stream().map(Object::toString).toList());
        assertEquals(5, file.getAsJsonArray("wishes").get(1).getAsJsonObject().get("count").getAsInt());
        assertEquals(json("shenron", WishManager.getAllWishes()), json("shenron", DragonWishRegistry.getClientWishes()));
    }

    @Test
    void badInputIsRefusedWithTheCodesMessagesAndChangesNothing() {
        TestGame game = new TestGame(world);
        // Bad JSON, an unknown type, a missing name and a missing description all get the same
        // reply.
        for (String bad : List.of("not json", "{\"type\":\"rocket\",\"name\":\"a\",\"description\":\"b\"}",
                "{\"type\":\"tps\",\"description\":\"b\",\"tps\":1}", "{\"type\":\"tps\",\"name\":\"a\",\"tps\":1}")) {
            assertEquals(List.of("Invalid wish JSON for this DMZ version."), game.command("dmzwish edit add shenron " + bad));
        }
        // Even for an unknown set, bad JSON is what gets reported, so the JSON is checked before
        // the set is looked up.
        assertEquals(List.of("Invalid wish JSON for this DMZ version."), game.command("dmzwish edit add nope {"));
        assertEquals(List.of("Unknown wish set."), game.command("dmzwish edit add nope " + RUBIES));
        assertEquals(List.of("Wish index is outside the selected set."), game.command("dmzwish edit remove shenron 3"));
        assertEquals(List.of("Wish index is outside the selected set."),
                game.command("dmzwish edit change shenron 3 " + RUBIES));
        // Index 0 is refused by the integer argument itself, with its minimum of 1.
        assertEquals(List.of("Integer must not be less than 1, found 0"), game.command("dmzwish edit remove shenron 0"));
        assertEquals(2, WishManager.getAllWishes().get("shenron").size());
        // Nothing succeeded, so no set file was ever written.
        assertFalse(Files.exists(setFile("shenron")));
    }

    @Test
    void setNamesMustPassThePatternLowerCasedAndExistAsTyped() throws IOException {
        Files.createDirectories(setFile("x").getParent());
        Files.writeString(setFile("Porunga"), "{\"dragon\":\"Porunga\",\"wishes\":[]}");
        Files.writeString(setFile("a+b"), "{\"dragon\":\"a+b\",\"wishes\":[]}");
        TestGame game = new TestGame(world);
        // Porunga loads under its exact case, and lookups match that case only.
        assertEquals(List.of("Porunga wishes:"), game.command("dmzwish edit list Porunga"));
        assertEquals(List.of("Unknown wish set."), game.command("dmzwish edit list porunga"));
        // The "a+b" file is not loaded as a set.
        assertEquals(List.of("Unknown wish set."), game.command("dmzwish edit list a+b"));
    }

    @Test
    void aFailedWriteChangesNothingLive() throws IOException {
        Files.createDirectories(world.resolve("dragonminez"));
        // A plain file where the wishes folder belongs makes the write fail.
        Files.writeString(world.resolve("dragonminez/wishes"), "a file where the folder belongs");
        TestGame game = new TestGame(world);
        assertTrue(game.command("dmzwish edit remove shenron 1").get(0).startsWith("Could not save wishes: "));
        // The failed save left the server's set and the client's copy both at two wishes.
        assertEquals(2, WishManager.getAllWishes().get("shenron").size());
        assertEquals(2, DragonWishRegistry.getClientWishes().get("shenron").size());
    }

    @Test
    void editNeedsPermissionLevelTwo() {
        TestGame game = new TestGame(world);
        game.player().setPermissionLevel(1);
        // Below level 2, the edit branch does not exist for the player.
        assertEquals(List.of("Unknown or incomplete command: dmzwish edit sets"), game.command("dmzwish edit sets"));
        // Suggestions for the root command list only "secret", so "edit" is hidden as well.
        assertEquals(List.of("secret"), game.game.m_91403_().suggest("/dmzwish "));
    }

    @Test
    void setNamesAndColoursAreSuggested() {
        TestGame game = new TestGame(world);
        for (String command : List.of("list", "add", "remove", "change")) {
            assertEquals(List.of("shenron", "super_shenron"), game.game.m_91403_().suggest("/dmzwish edit " + command + " "));
        }
        // Typed text narrows the set names by prefix.
        assertEquals(List.of("super_shenron"), game.game.m_91403_().suggest("/dmzwish edit list su"));
        // The color subcommand suggests four hex colours and "reset".
        assertEquals(List.of("55D6C2", "5865F2", "F05A7E", "FFAA00", "reset"),
                game.game.m_91403_().suggest("/dmzwish edit color "));
    }
}
