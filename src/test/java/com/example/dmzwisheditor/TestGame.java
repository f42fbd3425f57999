package com.example.dmzwisheditor;

import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.StatsProvider;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/** Starts the stand-in game on a world folder and plays the player's part, as the example does. */
final class TestGame {
    final Minecraft game;

    TestGame(Path world) {
        game = Minecraft.start(world);
        game.takeChat();
    }

    ServerPlayer player() {
        return game.m_91403_().player();
    }

    /** Runs the command as the player and returns the chat lines it produced. */
    List<String> command(String command) {
        game.m_91403_().m_246623_(command);
        return game.takeChat();
    }

    Screen screen() {
        return game.screen();
    }

    /** The text the open screen draws. */
    List<String> texts() {
        return render().text();
    }

    GuiGraphics render() {
        GuiGraphics graphics = new GuiGraphics();
        screen().m_88315_(graphics, 0, 0, 0.0F);
        return graphics;
    }

    /** The labels of the open screen's buttons, inactive ones marked with a trailing "(off)". */
    List<String> buttons() {
        return screen().children().stream().filter(Button.class::isInstance)
                .map(button -> button.getMessage().getString() + (button.f_93623_ ? "" : " (off)")).toList();
    }

    /** Clicks the button with that label, or else the first whose label contains it. */
    void click(String label) {
        List<Button> buttons = screen().children().stream().filter(Button.class::isInstance)
                .map(Button.class::cast).toList();
        buttons.stream().filter(button -> button.getMessage().getString().equals(label)).findFirst()
                .orElseGet(() -> buttons.stream().filter(button -> button.getMessage().getString().contains(label))
                        .findFirst().orElseThrow(() -> new AssertionError("No button " + label + " in " + buttons())))
                .click();
    }

    /** Focuses the n-th edit box, counted from 1, and sets its text. */
    void type(int box, String text) {
        EditBox edit = screen().children().stream().filter(EditBox.class::isInstance).map(EditBox.class::cast)
                .toList().get(box - 1);
        edit.m_93692_(true);
        edit.m_94144_(text);
    }

    void give(String... items) {
        for (String item : items) {
            player().m_150109_().add(new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(item)), 1));
        }
    }

    /** Gives the 21 Dragon Balls the secret dragon needs, leaving out any listed. */
    void giveAllBalls(String... except) {
        for (int star = 1; star <= 7; star++) {
            for (String item : new String[] {"dragonminez:dball" + star, "dragonminez:dball" + star + "_namek",
                    "noeabosses:super_dragon_ball_" + star}) {
                if (!List.of(except).contains(item)) {
                    give(item);
                }
            }
        }
    }

    /** Writes a set file of count training point wishes named W1, W2, ... into the world. */
    static void writeSet(Path world, String set, int count) throws IOException {
        StringBuilder wishes = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            wishes.append(i > 1 ? "," : "").append("{\"type\":\"tps\",\"name\":\"W").append(i)
                    .append("\",\"description\":\"d\",\"tps\":1}");
        }
        Files.createDirectories(world.resolve("dragonminez/wishes"));
        Files.writeString(world.resolve("dragonminez/wishes/" + set + ".json"),
                "{\"dragon\":\"" + set + "\",\"wishes\":[" + wishes + "]}");
    }

    StatsData stats() {
        AtomicReference<StatsData> stats = new AtomicReference<>();
        StatsProvider.get(StatsCapability.INSTANCE, player()).ifPresent(stats::set);
        return stats.get();
    }
}
