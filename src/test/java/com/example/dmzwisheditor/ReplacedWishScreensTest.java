/*
 * Drives the replaced wish screens through TestGame. A dragon is summoned or a WishesScreen is
 * set, buttons are clicked by label, and results are read back from chat, training points,
 * diamonds and the dragon's own state. The tests cover the selection limit, paging, secret rows,
 * the Super Shenron screen with its replaced first option and cooldown, native wishes, and custom
 * wishes placed by index. The last two tests send SuperCustomWishPacket by hand to check the cases
 * the server refuses. Each test starts a fresh game on its own temporary world folder.
 */
package com.example.dmzwisheditor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.butterjaffa.noeabosses.BodySwapLedger;
import com.butterjaffa.noeabosses.DeepSpaceSavedData;
import com.butterjaffa.noeabosses.WishCooldowns;
import com.butterjaffa.noeabosses.entity.SuperShenronEntity;
import com.dragonminez.client.gui.WishesScreen;
import com.dragonminez.common.init.entities.dragon.DragonWishEntity;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReplacedWishScreensTest {
    /**
     * An item wish giving two minecraft:diamond, added with "dmzwish edit add <set>". The count of
     * 2 is why the custom-wish test expects 2 diamonds.
     */
    private static final String RUBIES =
            "{\"type\":\"item\",\"name\":\"Rubies\",\"description\":\"Red\",\"itemId\":\"minecraft:diamond\",\"count\":2}";

    @TempDir
    Path world;

    /**
     * Sums the counts of every stack in f_35974_ that matches a diamond, so diamonds split over
     * several stacks still add up.
     */
    private static int diamonds(ServerPlayer player) {
        return player.m_150109_().f_35974_.stream().filter(stack -> stack.m_150930_(Items.DIAMOND))
                .mapToInt(ItemStack::getCount).sum();
    }

    private static double trainingPoints(TestGame game) {
        return game.stats().getResources().getTrainingPoints();
    }

    /**
     * Unselected rows carry "◇  " and selected rows "★  ". Make wish stays inactive, listed with
     * "(off)", until a wish is chosen. Choosing both default wishes must close the screen, post
     * one chat line per wish, and leave 10000 TP and 3 diamonds.
     */
    @Test
    void dragonWishScreenIsReplacedAndMakeWishGrantsTheChosenWishes() {
        TestGame game = new TestGame(world);
        DragonWishEntity.summon(game.player(), "shenron");
        assertEquals("DragonBallWishScreen", game.screen().getClass().getSimpleName());
        assertTrue(game.texts().containsAll(List.of("SHENRON", "Select up to 2 wishes.")));
        assertEquals(List.of("◇  Training Points", "◇  Diamonds", "Cancel", "Make wish (off)"), game.buttons());
        game.click("Training Points");
        game.click("Diamonds");
        game.click("Make wish");
        assertNull(game.screen());
        assertEquals(List.of("Wish granted: Training Points", "Wish granted: Diamonds"), game.game.takeChat());
        assertEquals(10000.0, trainingPoints(game));
        assertEquals(3, diamonds(game.player()));
    }

    /**
     * At a limit of 1, a second click moves the star to Diamonds. At a limit of 2, a third pick is
     * ignored while two are held, and dropping Diamonds frees the slot for Rubies. Once the secret
     * state is unlocked, picking Fivefold clears Training Points and shows the hint, and clicking
     * a normal wish afterwards unselects Fivefold.
     */
    @Test
    void selectionSwapsAtLimitOneIgnoresExtrasAboveAndKeepsASecretWishAlone() {
        TestGame game = new TestGame(world);
        game.command("dmzwish edit add shenron " + RUBIES);
        game.game.m_91152_(new WishesScreen("shenron", 1));
        game.click("Training Points");
        game.click("Diamonds");
        assertEquals(List.of("◇  Training Points", "★  Diamonds", "◇  Rubies"), game.buttons().subList(0, 3));
        game.game.m_91152_(new WishesScreen("shenron", 2));
        game.click("Training Points");
        game.click("Diamonds");
        game.click("Rubies");
        assertEquals(List.of("★  Training Points", "★  Diamonds", "◇  Rubies"), game.buttons().subList(0, 3));
        game.click("Diamonds");
        game.click("Rubies");
        assertEquals(List.of("★  Training Points", "◇  Diamonds", "★  Rubies"), game.buttons().subList(0, 3));
        SecretDragonClientState.setUnlocked(true);
        game.game.m_91152_(new WishesScreen("shenron", 2));
        game.click("Training Points");
        game.click("Fivefold");
        assertEquals(List.of("◇  Training Points", "◇  Diamonds", "◇  Rubies", "◇  Wish Ascendant — 28× mastered form",
                "★  Fivefold 5 billion TP"), game.buttons().subList(0, 5));
        assertTrue(game.texts().contains("A secret wish can only be chosen by itself."));
        game.click("Diamonds");
        assertEquals("◇  Fivefold 5 billion TP", game.buttons().get(4));
    }

    /**
     * Thirteen wishes make 11 rows on the first page, W1 to W11. After Next, the first row is W3,
     * so the second page holds W3 to W13, with Previous right after it at index 11. A wheel step
     * of +1 returns to W1 and -1 goes forward to W3 again.
     */
    @Test
    void dragonWishScreenPagesWithTheButtonsAndTheWheel() throws IOException {
        TestGame.writeSet(world, "shenron", 13);
        TestGame game = new TestGame(world);
        game.game.m_91152_(new WishesScreen("shenron", 1));
        assertEquals("◇  W11", game.buttons().get(10));
        game.click("Next ›");
        assertEquals(List.of("◇  W3", "‹ Previous"), List.of(game.buttons().get(0), game.buttons().get(11)));
        game.screen().m_6050_(0, 0, 1.0);
        assertEquals("◇  W1", game.buttons().get(0));
        game.screen().m_6050_(0, 0, -1.0);
        assertEquals("◇  W3", game.buttons().get(0));
    }

    /**
     * All 21 balls plus 20 ticks unlock the secret rows, so Shenron's screen also shows SECRET
     * WISHES. Granting Wish Ascendant from there sets that form at 100.0 and marks the summoned
     * dragon as having granted a wish.
     */
    @Test
    void secretRowsOnADragonsScreenGoToTheSummonedDragon() {
        TestGame game = new TestGame(world);
        game.giveAllBalls();
        game.game.tick(20);
        DragonWishEntity dragon = DragonWishEntity.summon(game.player(), "shenron");
        assertTrue(game.texts().contains("SECRET WISHES"));
        game.click("Wish Ascendant");
        game.click("Make wish");
        assertEquals(Map.of("dmzwisheditor_secretforms.wish_ascendant", 100.0), game.stats().getForms());
        assertTrue(dragon.hasGrantedWish());
    }

    /**
     * Five ticks pass before the click, so the respawn start recorded in DeepSpaceSavedData is 5.
     * A second dragon summoned right after is refused with the 1200-second wait message and stays
     * unspent.
     */
    @Test
    void superShenronScreenIsReplacedAndTheReplacedOptionZeroGivesFiveBillion() {
        TestGame game = new TestGame(world);
        SuperShenronEntity shenron = SuperShenronEntity.summon(game.player());
        assertEquals("SuperShenronSelectionScreen", game.screen().getClass().getSimpleName());
        assertEquals(List.of("5 Billion Training Points", "Raise Release Cap", "Divine Mastery", "Waifu Wish", "Body Wish",
                "Cancel"), game.buttons());
        game.game.tick(5);
        game.click("5 Billion Training Points");
        assertNull(game.screen());
        assertEquals(5_000_000_000.0, trainingPoints(game));
        assertTrue(shenron.hasGrantedWish());
        assertFalse(shenron.canSpendWish(game.player()));
        assertEquals(5L, DeepSpaceSavedData.get(game.player().m_284548_()).getRespawnStartedAt());
        SuperShenronEntity next = SuperShenronEntity.summon(game.player());
        game.click("5 Billion Training Points");
        assertEquals(List.of("You must wait 1200 seconds before another wish."), game.game.takeChat());
        assertFalse(next.hasGrantedWish());
    }

    /**
     * Raise Release Cap is passed on as native wish 1 and closes the screen. Escape closes the
     * next screen with no chat at all. Neither path marks the first dragon as having granted a
     * wish.
     */
    @Test
    void nativeWishesAndCancelGoToTheNoeaMod() {
        TestGame game = new TestGame(world);
        SuperShenronEntity shenron = SuperShenronEntity.summon(game.player());
        game.click("Raise Release Cap");
        assertNull(game.screen());
        assertEquals(List.of("Super Shenron heard native wish 1."), game.game.takeChat());
        SuperShenronEntity.summon(game.player());
        game.screen().m_7379_();
        assertNull(game.screen());
        assertEquals(List.of(), game.game.takeChat());
        assertFalse(shenron.hasGrantedWish());
    }

    /**
     * The added Rubies row sits at index 5, after the five built-in options and before Cancel.
     */
    @Test
    void customWishesAreSentByTheirIndexInTheWholeSet() {
        TestGame game = new TestGame(world);
        game.command("dmzwish edit add super_shenron " + RUBIES);
        SuperShenronEntity.summon(game.player());
        assertEquals("Rubies", game.buttons().get(5));
        game.click("Rubies");
        assertEquals(2, diamonds(game.player()));
        // The second game uses the same world folder, so the Rubies wish added above is still
        // there. With Immortality restored, Immortality fills slot 0, 5 Billion Training Points
        // moves to index 5 and Rubies to index 6, and the moved row still grants 5 billion.
        game = new TestGame(world);
        game.command("dmzwish edit immortality restore");
        SuperShenronEntity.summon(game.player());
        assertEquals(List.of("Immortality", "5 Billion Training Points", "Rubies"),
                List.of(game.buttons().get(0), game.buttons().get(5), game.buttons().get(6)));
        game.click("5 Billion Training Points");
        assertEquals(5_000_000_000.0, trainingPoints(game));
    }

    @Test
    void theServerDropsRequestsThatFailAnyCheck() {
        TestGame game = new TestGame(world);
        ServerPlayer player = game.player();
        // Four dragons each fail one check: the first has a random owner UUID, the second is moved
        // to x 400, the third is departing and the fourth has already granted a wish. Each one is
        // sent index -1.
        List<SuperShenronEntity> refused = List.of(new SuperShenronEntity(player.m_284548_(), UUID.randomUUID()),
                new SuperShenronEntity(player.m_284548_(), player.m_20148_()),
                new SuperShenronEntity(player.m_284548_(), player.m_20148_()),
                new SuperShenronEntity(player.m_284548_(), player.m_20148_()));
        refused.forEach(player.m_284548_()::m_7967_);
        refused.get(1).m_7678_(400.0D, 0.0D, 0.0D, 0.0F, 0.0F);
        refused.get(2).setDeparting(true);
        refused.get(3).markWishGranted();
        for (SuperShenronEntity shenron : refused) {
            DMZWishEditor.NETWORK.sendToServer(new SuperCustomWishPacket(shenron.m_19879_(), -1));
        }
        SuperShenronEntity ready = new SuperShenronEntity(player.m_284548_(), player.m_20148_());
        player.m_284548_().m_7967_(ready);
        // The indexes -4, -2 and 1 on a dragon that passes every check must also grant nothing
        // here.
        for (int index : new int[] {-4, -2, 1}) {
            DMZWishEditor.NETWORK.sendToServer(new SuperCustomWishPacket(ready.m_19879_(), index));
        }
        // With the replacement turned off, index -1 is refused. After consumeReservedToken, it
        // only brings the message about keeping the summoning item.
        SuperWishReplacementState.setEnabled(false);
        DMZWishEditor.NETWORK.sendToServer(new SuperCustomWishPacket(ready.m_19879_(), -1));
        SuperWishReplacementState.setEnabled(true);
        ready.consumeReservedToken(player);
        DMZWishEditor.NETWORK.sendToServer(new SuperCustomWishPacket(ready.m_19879_(), -1));
        // That message must be the only chat line, and training points, forms and the granted
        // flags must all stay unchanged.
        assertEquals(List.of("Keep the Super Dragon Ball summoning item in your inventory until your wish is granted."),
                game.game.takeChat());
        assertEquals(0.0, trainingPoints(game));
        assertEquals(Map.of(), game.stats().getForms());
        assertFalse(ready.hasGrantedWish() || refused.get(0).hasGrantedWish() || refused.get(1).hasGrantedWish());
    }

    /**
     * Pointing the Rubies wish at minecraft:nothing makes its grant fail. The spent dragon's UUID
     * is recorded in BodySwapLedger, so index -1 on it marks it granted and gives no TP.
     */
    @Test
    void aSpentDragonIsClosedAndAFailedGrantLeavesTheDragonReady() {
        TestGame game = new TestGame(world);
        game.command("dmzwish edit add super_shenron " + RUBIES.replace("minecraft:diamond", "minecraft:nothing"));
        ServerPlayer player = game.player();
        SuperShenronEntity spent = new SuperShenronEntity(player.m_284548_(), player.m_20148_());
        SuperShenronEntity ready = new SuperShenronEntity(player.m_284548_(), player.m_20148_());
        player.m_284548_().m_7967_(spent);
        player.m_284548_().m_7967_(ready);
        BodySwapLedger.record(player.m_20194_(), spent.m_20148_());
        DMZWishEditor.NETWORK.sendToServer(new SuperCustomWishPacket(spent.m_19879_(), -1));
        assertTrue(spent.hasGrantedWish());
        assertEquals(0.0, trainingPoints(game));
        assertTrue(WishCooldowns.enforce(player, WishCooldowns.Dragon.SUPER_SHENRON));
        // Index 1 on the ready dragon fails, posts a failure line, and leaves the dragon unspent
        // and still able to spend its wish.
        DMZWishEditor.NETWORK.sendToServer(new SuperCustomWishPacket(ready.m_19879_(), 1));
        assertEquals(List.of("That wish could not be granted."), game.game.takeChat());
        assertFalse(ready.hasGrantedWish());
        assertTrue(ready.canSpendWish(player));
    }
}
