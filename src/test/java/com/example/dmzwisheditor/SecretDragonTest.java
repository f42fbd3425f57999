/*
 * Checks the secret dragon. Setup must add the wish_ascendant form to every loaded race and list
 * it exactly once as incompatible in every stackable form. Carrying all 21 balls unlocks the
 * dragon on the twentieth tick or at login, with one chat message. The tests also cover the
 * "dmzwish secret" command, the two secret wishes, and SecretDragonWishPacket requests the server
 * refuses. unlocked() builds an unlocked game and takes the unlock message out of chat, so later
 * chat checks start empty.
 */
package com.example.dmzwisheditor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dragonminez.common.config.ConfigManager;
import com.dragonminez.common.config.FormConfig;
import com.dragonminez.common.dragonball.DragonBallDefinitions;
import com.dragonminez.common.init.entities.dragon.DragonWishEntity;

import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SecretDragonTest {
    private static final String UNLOCKED = "The secret Dragon Balls resonate. The Secret Dragon summon is now unlocked!";
    private static final String SECRET_FORM = "dmzwisheditor_secretforms.wish_ascendant";

    @TempDir
    Path world;

    private TestGame unlocked() {
        TestGame game = new TestGame(world);
        game.giveAllBalls();
        game.game.tick(20);
        assertEquals(List.of(UNLOCKED), game.game.takeChat());
        return game;
    }

    /**
     * Counts the dragons in a box around the player. This shows that a second "dmzwish secret"
     * reuses the dragon rather than adding one.
     */
    private static List<DragonWishEntity> dragons(TestGame game) {
        return game.player().m_284548_().m_6443_(DragonWishEntity.class, game.player().m_20191_().m_82400_(80.0D),
                dragon -> true);
    }

    /**
     * The test game starts and initialize then runs once more. The form group must still hold only
     * wish_ascendant, and every stackable form must list the secret form exactly once.
     */
    @Test
    void setupAddsTheSecretFormToEveryRaceAndStackableFormsOnce() {
        new TestGame(world);
        SecretDragonRuntime.initialize();
        for (String race : ConfigManager.getLoadedRaces()) {
            assertEquals(Set.of("wish_ascendant"), ConfigManager.getAllForms().get(race.toLowerCase(Locale.ROOT))
                    .get(SecretDragonRuntime.FORM_GROUP).getForms().keySet());
        }
        for (FormConfig group : ConfigManager.getAllStackForms().values()) {
            for (FormConfig.FormData form : group.getForms().values()) {
                assertEquals(1, Collections.frequency(form.getIncompatibleWith(), SECRET_FORM));
            }
        }
        assertEquals("secret_dragon", DragonBallDefinitions.get("secret_dragon").getWishScreenId());
    }

    /**
     * Nineteen ticks are not enough, and the twentieth unlocks both the server and the client
     * state. Forty more ticks bring no second message, and respawning keeps the unlock.
     */
    @Test
    void carryingAllBallsUnlocksOnlyOnTheTwentiethTick() {
        TestGame game = new TestGame(world);
        game.giveAllBalls();
        game.game.tick(19);
        assertFalse(SecretDragonRuntime.isUnlocked(game.player()));
        game.game.tick(1);
        assertEquals(List.of(UNLOCKED), game.game.takeChat());
        assertTrue(SecretDragonRuntime.isUnlocked(game.player()));
        assertTrue(SecretDragonClientState.isUnlocked());
        game.game.tick(40);
        assertEquals(List.of(), game.game.takeChat());
        game.game.respawn();
        assertTrue(SecretDragonRuntime.isUnlocked(game.player()));
    }

    /**
     * The first Earth ball is placed in slot 0 of f_35976_ rather than the main inventory and
     * still counts at login. A second relog posts nothing.
     */
    @Test
    void loginUnlocksAPlayerCarryingAllBallsOffhandIncluded() {
        TestGame game = new TestGame(world);
        assertFalse(SecretDragonClientState.isUnlocked());
        game.giveAllBalls("dragonminez:dball1");
        game.player().m_150109_().f_35976_.set(0,
                new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("dragonminez:dball1")), 1));
        game.game.relog();
        assertEquals(List.of(UNLOCKED), game.game.takeChat());
        assertTrue(SecretDragonClientState.isUnlocked());
        game.game.relog();
        assertEquals(List.of(), game.game.takeChat());
    }

    @Test
    void oneMissingBallKeepsTheDragonSealed() {
        // Each missing ball kind is tried in turn. Even after 20 ticks and a relog, the command
        // answers sealed and opens no screen. The third argument names the missing ball in the
        // failure message.
        for (String missing : List.of("dragonminez:dball7", "dragonminez:dball1_namek", "noeabosses:super_dragon_ball_4")) {
            TestGame game = new TestGame(world);
            game.giveAllBalls(missing);
            game.game.tick(20);
            game.game.relog();
            assertEquals(List.of("The Secret Dragon is still sealed. Carry all 7 Earth, all 7 Namek, and all 7 Super "
                    + "Dragon Balls together to unlock it."), game.command("dmzwish secret"), missing);
            assertNull(game.screen());
        }
    }

    /**
     * The first call summons a dragon and opens a screen with both secret wishes. The second call
     * must leave exactly one dragon, owned by the player's name.
     */
    @Test
    void secretCommandSummonsOrReusesTheDragonAndOpensItsScreen() {
        TestGame game = unlocked();
        assertEquals(List.of("The Secret Dragon answers your call."), game.command("dmzwish secret"));
        assertTrue(game.texts().contains("THE SECRET DRAGON"));
        assertEquals(List.of("◇  Wish Ascendant — 28× mastered form", "◇  Fivefold 5 billion TP", "Cancel",
                "Make wish (off)"), game.buttons());
        game.command("dmzwish secret");
        assertEquals(1, dragons(game).size());
        assertEquals(game.player().m_7755_().getString(), dragons(game).get(0).getOwnerName());
    }

    /**
     * After Wish Ascendant is granted, a packet asking the same dragon for index 1, Fivefold, must
     * give no TP, so each dragon grants once.
     */
    @Test
    void wishAscendantGivesTheFormAtFullMasteryOncePerDragon() {
        TestGame game = unlocked();
        game.command("dmzwish secret");
        game.click("Wish Ascendant");
        game.click("Make wish");
        assertEquals(List.of("The Secret Dragon granted the Wish Ascendant form at full mastery."), game.game.takeChat());
        assertEquals(Map.of(SECRET_FORM, 100.0), game.stats().getForms());
        assertTrue(dragons(game).get(0).hasGrantedWish());
        DMZWishEditor.NETWORK.sendToServer(new SecretDragonWishPacket("secret_dragon", dragons(game).get(0).m_19879_(), 1));
        assertEquals(0.0, game.stats().getResources().getTrainingPoints());
    }

    @Test
    void fivefoldAddsFiveBillionTrainingPointsFiveTimes() {
        TestGame game = unlocked();
        game.command("dmzwish secret");
        game.click("Fivefold");
        game.click("Make wish");
        // 5,000,000,000 five times gives the asserted 25,000,000,000.
        assertEquals(List.of("The Secret Dragon granted 5,000,000,000 TP five times."), game.game.takeChat());
        assertEquals(25_000_000_000.0, game.stats().getResources().getTrainingPoints());
    }

    /**
     * In order: a sealed player, the unknown index 2, the set "shenron", and entity id -1 while
     * the dragon has another owner each give nothing. Once the owner name matches again, id -1
     * with index 1 grants Fivefold, 25,000,000,000 TP.
     */
    @Test
    void wishPacketsFromSealedPlayersForUnknownWishesOrOtherDragonsGrantNothing() {
        TestGame game = new TestGame(world);
        DragonWishEntity dragon = SecretDragonRuntime.summon(game.player());
        DMZWishEditor.NETWORK.sendToServer(new SecretDragonWishPacket("secret_dragon", dragon.m_19879_(), 1));
        SecretDragonRuntime.unlock(game.player());
        DMZWishEditor.NETWORK.sendToServer(new SecretDragonWishPacket("secret_dragon", dragon.m_19879_(), 2));
        DMZWishEditor.NETWORK.sendToServer(new SecretDragonWishPacket("shenron", dragon.m_19879_(), 1));
        dragon.setOwnerName("Someone else");
        DMZWishEditor.NETWORK.sendToServer(new SecretDragonWishPacket("secret_dragon", -1, 1));
        assertEquals(0.0, game.stats().getResources().getTrainingPoints());
        dragon.setOwnerName(game.player().m_7755_().getString());
        DMZWishEditor.NETWORK.sendToServer(new SecretDragonWishPacket("secret_dragon", -1, 1));
        assertEquals(25_000_000_000.0, game.stats().getResources().getTrainingPoints());
    }
}
