// The example: plays the player's part in the stand-in game, one input line at a time. The mod's
// classes do the work; this only passes the input on and prints what the player would see.

import com.butterjaffa.noeabosses.entity.SuperShenronEntity;
import com.dragonminez.common.init.entities.dragon.DragonWishEntity;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsProvider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** Starts the game on a world folder (default run/) and reads the player's input from standard input. */
public final class WishEditorExample {
    /**
     * Printed for any line that matches no branch in play. That includes known words missing their
     * arguments, such as "give" alone or "scroll 1 2", and screen words used while no screen is
     * open.
     */
    private static final String USAGE = "Input lines: /<command>, give <item id> [count], tick [n], relog, op <level>,"
            + " stats, summon <dragon>, click <label>, type <n> <text>, scroll <x> <y> <amount>, esc,"
            + " tab <partial command>";

    private WishEditorExample() {}

    /**
     * The first argument, if any, is the world folder. Blank lines are skipped with no echo and no
     * redraw. Any other line is echoed, handled, and followed by a redraw even when handling
     * threw. Runtime exceptions, such as a NumberFormatException from "tick x", are printed and
     * the loop goes on, while an IOException from reading ends main. The loop stops at end of
     * input.
     */
    public static void main(String[] args) throws IOException {
        Minecraft game = Minecraft.start(Path.of(args.length > 0 ? args[0] : "run"));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Shows the starting chat and screen before the first line is read.
        show(game);
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (!line.isBlank()) {
                System.out.println("> " + line);
                try {
                    // Leading spaces are stripped so that the first word lands in words[0].
                    // Trailing spaces are kept.
                    play(game, line.stripLeading());
                } catch (RuntimeException exception) {
                    System.out.println("error: " + exception);
                }
                show(game);
            }
        }
    }

    /**
     * The order of the checks matters: a line starting with "/" is passed on whole before any word
     * is looked at, so "/give" never reaches the give branch. Words are split on single spaces, so
     * a double space produces an empty word.
     */
    private static void play(Minecraft game, String line) {
        ServerPlayer player = game.m_91403_().player();
        String[] words = line.split(" ");
        // Everything after the first space, for example "2 hello world" for "type 2 hello world",
        // or "" for a one-word line.
        String rest = line.contains(" ") ? line.substring(line.indexOf(' ') + 1) : "";
        // Read once, so every branch that needs a screen sees the screen open when this line
        // started.
        Screen screen = game.screen();
        if (line.startsWith("/")) {
            game.m_91403_().m_246623_(line.substring(1));
        } else if (words[0].equals("give") && words.length > 1) {
            Item item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(words[1]));
            // A lookup that returns Items.f_41852_ is reported as unknown and nothing is added.
            // "give minecraft:diamond 3" adds one stack of 3, and the count defaults to 1.
            if (item == Items.f_41852_) {
                System.out.println("unknown item " + words[1]);
            } else {
                player.m_150109_().add(new ItemStack(item, words.length > 2 ? Integer.parseInt(words[2]) : 1));
            }
        } else if (words[0].equals("tick")) {
            game.tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
        } else if (line.equals("relog")) {
            game.relog();
        } else if (words[0].equals("op") && words.length > 1) {
            player.setPermissionLevel(Integer.parseInt(words[1]));
        } else if (line.equals("stats")) {
            // Prints only when the capability is present. %,.0f prints the points with grouping
            // and no decimals, for example 5000000000.0 as 5,000,000,000.
            StatsProvider.get(StatsCapability.INSTANCE, player).ifPresent(stats -> System.out.printf(
                    "training points: %,.0f; forms: %s%n", stats.getResources().getTrainingPoints(), stats.getForms()));
        } else if (words[0].equals("summon") && words.length > 1) {
            // Only "super_shenron" goes to SuperShenronEntity. Any other name is passed on as the
            // dragon id.
            if (words[1].equals("super_shenron")) {
                SuperShenronEntity.summon(player);
            } else {
                DragonWishEntity.summon(player, words[1]);
            }
        } else if (words[0].equals("click") && screen != null) {
            click(screen, rest);
        } else if (words[0].equals("type") && words.length > 1 && screen != null) {
            List<EditBox> boxes = screen.children().stream()
                    .filter(EditBox.class::isInstance).map(EditBox.class::cast).toList();
            // Edit boxes are counted from 1 in children order, the same numbering show prints.
            // "type 2 hello world" sets box 2 to "hello world", and "type 2" alone sets it to "".
            // A number beyond the last box throws, and main prints the error.
            EditBox box = boxes.get(Integer.parseInt(words[1]) - 1);
            box.m_93692_(true);
            box.m_94144_(words.length > 2 ? rest.substring(rest.indexOf(' ') + 1) : "");
        } else if (words[0].equals("scroll") && words.length > 3 && screen != null) {
            // The three numbers are passed in the order x, y, amount.
            screen.m_6050_(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
        } else if (line.equals("esc") && screen != null) {
            screen.m_7379_();
        } else if (words[0].equals("tab")) {
            // rest is passed on as typed, so a leading slash must be included, as in "tab /dmz".
            System.out.println("suggestions: " + game.m_91403_().suggest(rest));
        } else {
            System.out.println(USAGE);
        }
    }

    /** Clicks the button with that label, or else the first whose label contains it. */
    private static void click(Screen screen, String label) {
        // orElse takes a value that is already computed, so both searches run on every click. An
        // exact label still wins over a partial one, and "Training" picks the first label that
        // contains it.
        List<Button> buttons = screen.children().stream()
                .filter(Button.class::isInstance).map(Button.class::cast).toList();
        Button match = buttons.stream().filter(button -> button.getMessage().getString().equals(label)).findFirst()
                .orElse(buttons.stream().filter(button -> button.getMessage().getString().contains(label))
                        .findFirst().orElse(null));
        // A missing or inactive button is reported and nothing is clicked.
        if (match == null) {
            System.out.println("no button " + label);
        } else if (!match.f_93623_) {
            System.out.println("button " + match.getMessage().getString() + " is inactive");
        } else {
            match.click();
        }
    }

    /**
     * Chat is printed first, then the open screen, if any. The screen is drawn into a fresh
     * GuiGraphics, and only the text it records is listed.
     */
    private static void show(Minecraft game) {
        game.takeChat().forEach(line -> System.out.println("[chat] " + line));
        Screen screen = game.screen();
        if (screen == null) {
            return;
        }
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0.0F);
        System.out.println("[screen " + screen.getClass().getSimpleName() + "]");
        graphics.text().forEach(text -> System.out.println("  " + text));
        // Numbers the edit boxes from 1 in children order, matching the index the type command
        // uses. Other widgets print their label, with " (inactive)" when f_93623_ is false.
        int box = 0;
        for (AbstractWidget widget : screen.children()) {
            if (widget instanceof EditBox edit) {
                System.out.println("  edit box " + ++box + ": " + edit.m_94155_());
            } else {
                System.out.println("  [" + widget.getMessage().getString() + "]" + (widget.f_93623_ ? "" : " (inactive)"));
            }
        }
    }
}
