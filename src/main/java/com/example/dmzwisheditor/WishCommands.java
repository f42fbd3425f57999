/*
 * Server-side command tree and lifecycle hooks that edit the wish sets held by WishManager, save
 * them as JSON under the world's dragonminez folder and push the result to clients. On server
 * start and on each login, the super_shenron set gets a TPSWish put first when no wish carries
 * FIVE_BILLION_WISH_NAME. At startup the replacement flag and accent color are then read from
 * their files. The editing commands copy a set, change the copy and pass it to saveAndSync, which
 * writes the file before installing the new map and broadcasting it. The color and replacement
 * commands update in-memory state first and roll it back if the write fails.
 */
package com.example.dmzwisheditor;

import com.dragonminez.common.init.entities.dragon.DragonWishEntity;
import com.dragonminez.common.network.NetworkHandler;
import com.dragonminez.common.network.S2C.SyncWishesS2C;
import com.dragonminez.common.util.adapters.WishTypeAdapter;
import com.dragonminez.common.wish.DragonWishRegistry;
import com.dragonminez.common.wish.Wish;
import com.dragonminez.common.wish.WishManager;
import com.dragonminez.common.wish.wishes.TPSWish;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Pattern;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = DMZWishEditor.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
final class WishCommands {
    /**
     * Key of the set that both the startup and login hooks write back, so it exists afterwards
     * even if WishManager had no such set.
     */
    private static final String SUPER_SHENRON_SET = "super_shenron";
    /**
     * File name under the world's dragonminez folder holding the single boolean
     * replace_immortality_with_5b_tp; it is read at startup and rewritten by the immortality
     * commands.
     */
    private static final String REPLACEMENT_CONFIG = "dmzwish-editor.json";
    /**
     * Sits next to REPLACEMENT_CONFIG and holds accent_color as six uppercase hex digits.
     */
    private static final String GUI_THEME_CONFIG = "dmzwish-editor-theme.json";
    /**
     * Used only to turn command JSON into Wish objects; Wish deserialization is handed to
     * WishTypeAdapter.
     */
    private static final Gson WISH_GSON = new GsonBuilder().registerTypeAdapter(Wish.class, new WishTypeAdapter())
            .create();
    /**
     * Pretty-printing writer shared by the theme file, the replacement file and the wish set
     * files.
     */
    private static final Gson JSON_GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Tested against the lowercased set name, while the map lookup in getSet uses the name as
     * typed.
     */
    private static final Pattern SET_ID = Pattern.compile("[a-z0-9_.-]+");
    private static final SimpleCommandExceptionType UNKNOWN_SET = new SimpleCommandExceptionType(
            Component.m_237113_("Unknown wish set."));
    private static final SimpleCommandExceptionType INVALID_WISH = new SimpleCommandExceptionType(
            Component.m_237113_("Invalid wish JSON for this DMZ version."));
    /**
     * Only the upper bound needs this error, because the integer argument already rejects values
     * below 1.
     */
    private static final SimpleCommandExceptionType INVALID_INDEX = new SimpleCommandExceptionType(
            Component.m_237113_("Wish index is outside the selected set."));

    private WishCommands() {
    }

    /**
     * Runs once the server has started. It rebuilds the wish map with the 5B TP wish in
     * super_shenron and installs it through DragonWishRegistry, then loads both saved settings.
     */
    @SubscribeEvent
    public static void initializeSuperShenronSet(ServerStartedEvent event) {
        // Ensure the 5B TP wish is the first entry of the Super Shenron set
        Map<String, List<Wish>> wishes = new LinkedHashMap<>(WishManager.getAllWishes());
        // Mutable copy; when the set is missing it starts empty, so the set ends up holding just
        // the new wish.
        List<Wish> superWishes = new ArrayList<>(wishes.getOrDefault(SUPER_SHENRON_SET, List.of()));
        // Matching is by name only, so any existing wish with this name blocks the insert,
        // whatever its type or position, and nothing is reordered.
        boolean hasFiveBillionWish = superWishes.stream()
                .anyMatch(wish -> SuperCustomWishPacket.FIVE_BILLION_WISH_NAME
                        .equals(wish.getName()));
        if (!hasFiveBillionWish) {
            // Index 0 shifts the others down; e.g. a set of 3 becomes 4, and the old first wish is
            // listed as number 2.
            superWishes.add(0, new TPSWish(SuperCustomWishPacket.FIVE_BILLION_WISH_NAME,
                    "wish.dmzwisheditor.super_shenron.5b_tp.description", Integer.MAX_VALUE));
        }
        wishes.put(SUPER_SHENRON_SET, superWishes);
        // Only the in-memory registry gets the inserted wish; no wish file is written here, so the
        // insert is redone on every start.
        DragonWishRegistry.setServerWishes(wishes);
        // Both loaders fall back to defaults on read or parse errors instead of throwing.
        loadImmortalityReplacement(event.getServer());
        loadGuiColor(event.getServer());
    }

    /**
     * Repeats the startup insert-if-missing step against WishManager's current map and reinstalls
     * it server-wide. It then sends the joining player the full map, the replacement flag and the
     * accent color.
     */
    @SubscribeEvent
    public static void syncPlayerOnLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Packets can only be addressed to a ServerPlayer; any other entity is ignored.
        if (event.getEntity() instanceof ServerPlayer player) {
            Map<String, List<Wish>> wishes = new LinkedHashMap<>(WishManager.getAllWishes());
            List<Wish> superWishes = new ArrayList<>(wishes.getOrDefault(SUPER_SHENRON_SET, List.of()));
            if (superWishes.stream().noneMatch(wish -> SuperCustomWishPacket.FIVE_BILLION_WISH_NAME
                    .equals(wish.getName()))) {
                superWishes.add(0, new TPSWish(SuperCustomWishPacket.FIVE_BILLION_WISH_NAME,
                        "wish.dmzwisheditor.super_shenron.5b_tp.description", Integer.MAX_VALUE));
            }
            wishes.put(SUPER_SHENRON_SET, superWishes);
            DragonWishRegistry.setServerWishes(wishes);
            // Sent after the registry update, so the client gets the same map that was just
            // installed.
            NetworkHandler.sendToPlayer(new SyncWishesS2C(wishes), player);
            // Both settings come from the in-memory state set at startup or by commands, not from
            // the files.
            DMZWishEditor.NETWORK.send(PacketDistributor.PLAYER.with(() -> player),
                    new SuperWishReplacementSyncPacket(SuperWishReplacementState.isEnabled()));
            DMZWishEditor.NETWORK.send(PacketDistributor.PLAYER.with(() -> player),
                    new GuiColorSyncPacket(GuiThemeState.getStoredAccentColor()));
        }
    }

    /**
     * Builds /dmzwish. 'secret' sits outside the edit branch and so has no requires check, while
     * everything under 'edit' is gated. Index arguments are 1-based. wishJson is a greedy string,
     * so it takes the rest of the line and must come last.
     */
    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        // The color suggestions are only hints; setGuiColor accepts any six hex digits in either
        // case, or 'reset'.
        dispatcher.register(Commands.m_82127_("dmzwish")
                .then(Commands.m_82127_("secret").executes(context -> openSecretDragon(context.getSource())))
                .then(Commands.m_82127_("edit")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("gui").executes(context -> openGui(context.getSource())))
                .then(Commands.m_82127_("color")
                        .then(Commands.m_82129_("hex", StringArgumentType.word())
                                .suggests((context, builder) -> SharedSuggestionProvider
                                        .m_82970_(List.of("55D6C2", "FFAA00", "5865F2", "F05A7E", "reset"), builder))
                                .executes(context -> setGuiColor(context.getSource(),
                                        StringArgumentType.getString(context, "hex")))))
                .then(Commands.m_82127_("sets").executes(context -> listSets(context.getSource())))
                .then(Commands.m_82127_("immortality")
                        .then(Commands.m_82127_("replace").executes(
                                context -> setImmortalityReplacement(context.getSource(), true)))
                        .then(Commands.m_82127_("restore").executes(
                                context -> setImmortalityReplacement(context.getSource(), false))))
                .then(Commands.m_82127_("list")
                        .then(Commands.m_82129_("set", StringArgumentType.word())
                                .suggests((context, builder) -> suggestSets(builder))
                                .executes(context -> listWishes(context.getSource(),
                                        StringArgumentType.getString(context, "set")))))
                .then(Commands.m_82127_("add")
                        .then(Commands.m_82129_("set", StringArgumentType.word())
                                .suggests((context, builder) -> suggestSets(builder))
                                .then(Commands.m_82129_("wishJson", StringArgumentType.greedyString())
                                        .executes(context -> addWish(context.getSource(),
                                                StringArgumentType.getString(context, "set"),
                                                StringArgumentType.getString(context, "wishJson"))))))
                .then(Commands.m_82127_("remove")
                        .then(Commands.m_82129_("set", StringArgumentType.word())
                                .suggests((context, builder) -> suggestSets(builder))
                                .then(Commands.m_82129_("index", IntegerArgumentType.integer(1))
                                        .executes(context -> removeWish(context.getSource(),
                                                StringArgumentType.getString(context, "set"),
                                                IntegerArgumentType.getInteger(context, "index"))))))
                .then(Commands.m_82127_("change")
                        .then(Commands.m_82129_("set", StringArgumentType.word())
                                .suggests((context, builder) -> suggestSets(builder))
                                .then(Commands.m_82129_("index", IntegerArgumentType.integer(1))
                                        .then(Commands.m_82129_("wishJson", StringArgumentType.greedyString())
                                                .executes(context -> changeWish(context.getSource(),
                                                        StringArgumentType.getString(context, "set"),
                                                        IntegerArgumentType.getInteger(context, "index"),
                                                        StringArgumentType.getString(context, "wishJson")))))))));
    }

    /**
     * Sends an open-editor packet only to the calling player and always returns 1.
     */
    private static int openGui(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        DMZWishEditor.NETWORK.send(PacketDistributor.PLAYER.with(() -> player), new OpenWishEditorPacket());
        source.m_288197_(() -> Component.m_237113_("Opening the DMZ wish editor."), false);
        return 1;
    }

    /**
     * Checks that the caller has unlocked the dragon and reuses an active secret dragon if one is
     * found, otherwise summons one. It then sends the screen packet built from that dragon to the
     * caller.
     */
    private static int openSecretDragon(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        // The lock check comes first, so a sealed player never triggers a summon.
        if (!SecretDragonRuntime.isUnlocked(player)) {
            throw new SimpleCommandExceptionType(Component.m_237113_(
                    "The Secret Dragon is still sealed. Carry all 7 Earth, all 7 Namek, and all 7 Super Dragon Balls together to unlock it."))
                    .create();
        }

        DragonWishEntity dragon = SecretDragonRuntime.findActiveSecretDragon(player);
        // Reusing the found dragon keeps repeated commands from creating a second one.
        if (dragon == null) {
            dragon = SecretDragonRuntime.summon(player);
        }
        DMZWishEditor.NETWORK.send(PacketDistributor.PLAYER.with(() -> player),
                new OpenSecretDragonScreenPacket(dragon.m_19879_()));
        source.m_288197_(() -> Component.m_237113_("The Secret Dragon answers your call."), false);
        return 1;
    }

    /**
     * Validates the input, updates the in-memory color and writes it to the theme file, and only
     * then broadcasts it. A failed write puts the old color back, so memory keeps matching the
     * file.
     */
    private static int setGuiColor(CommandSourceStack source, String hex) throws CommandSyntaxException {
        boolean reset = hex.equalsIgnoreCase("reset");
        // Exactly six hex digits in either case are accepted; e.g. '55d6c2' parses to 0x55D6C2 =
        // 5625538. Six digits stay below 0x1000000, so parseInt cannot overflow.
        if (!reset && !hex.matches("(?i)[0-9a-f]{6}")) {
            throw new SimpleCommandExceptionType(
                    Component.m_237113_("Color must be six hexadecimal digits, for example 55D6C2, or use reset."))
                    .create();
        }
        // 'reset' stores the default color rather than deleting the file, so the file exists after
        // any successful call.
        int color = reset ? GuiThemeState.getDefaultAccentColor() : Integer.parseInt(hex, 16);
        int previousColor = GuiThemeState.getStoredAccentColor();
        GuiThemeState.setAccentColor(color);
        Path configFile = source.m_81377_().m_129843_(LevelResource.f_78182_).resolve("dragonminez")
                .resolve(GUI_THEME_CONFIG);
        JsonObject config = new JsonObject();
        // %06X zero-pads and uppercases, e.g. 0x00AA00 is saved as '00AA00', which the pattern in
        // loadGuiColor accepts.
        config.addProperty("accent_color", String.format(Locale.ROOT, "%06X", color));
        try {
            Files.createDirectories(configFile.getParent());
            Files.writeString(configFile, JSON_GSON.toJson(config), StandardCharsets.UTF_8);
        } catch (IOException exception) {
            GuiThemeState.setAccentColor(previousColor);
            throw new SimpleCommandExceptionType(
                    Component.m_237113_("Could not save the GUI color: " + exception.getMessage())).create();
        }
        // Goes to every connected client, not only the caller.
        DMZWishEditor.NETWORK.send(PacketDistributor.ALL.noArg(), new GuiColorSyncPacket(color));
        String feedback = reset ? "Wish editor accent color reset to #" : "Wish editor accent color set to #";
        source.m_288197_(
                () -> Component.m_237113_(feedback + String.format(Locale.ROOT, "%06X", color) + "."),
                true);
        return 1;
    }

    /**
     * Starts from the default and overwrites it only when the file exists and holds six hex
     * digits. A missing file keeps the default silently, while a malformed file, missing key or
     * bad value logs an error and keeps the default too.
     */
    private static void loadGuiColor(MinecraftServer server) {
        Path configFile = server.m_129843_(LevelResource.f_78182_).resolve("dragonminez")
                .resolve(GUI_THEME_CONFIG);
        int color = GuiThemeState.getDefaultAccentColor();
        try {
            if (Files.isRegularFile(configFile)) {
                String hex = JsonParser
                        .parseString(Files.readString(configFile, StandardCharsets.UTF_8)).getAsJsonObject()
                        .get("accent_color").getAsString();
                // Thrown so the shared catch below logs it and the default stays in place.
                if (!hex.matches("(?i)[0-9a-f]{6}")) {
                    throw new IllegalArgumentException("Invalid saved GUI accent color.");
                }
                color = Integer.parseInt(hex, 16);
            }
        } catch (IOException | RuntimeException exception) {
            LogUtils.getLogger().error("Could not load the saved DMZ wish editor color.", exception);
        }
        // Set unconditionally, so the state holds the default whenever loading did not succeed.
        GuiThemeState.setAccentColor(color);
    }

    /**
     * Suggestions reflect WishManager's map at the moment of typing, not at command registration.
     */
    private static CompletableFuture<Suggestions> suggestSets(SuggestionsBuilder builder) {
        return SharedSuggestionProvider.m_82970_(WishManager.getAllWishes().keySet(), builder);
    }

    /**
     * Follows the same update, write, then broadcast sequence as setGuiColor, storing the boolean
     * under replace_immortality_with_5b_tp.
     */
    private static int setImmortalityReplacement(CommandSourceStack source, boolean enabled)
            throws CommandSyntaxException {
        boolean previous = SuperWishReplacementState.isEnabled();
        SuperWishReplacementState.setEnabled(enabled);
        Path configFile = source.m_81377_().m_129843_(LevelResource.f_78182_).resolve("dragonminez")
                .resolve(REPLACEMENT_CONFIG);
        JsonObject config = new JsonObject();
        config.addProperty("replace_immortality_with_5b_tp", enabled);
        try {
            Files.createDirectories(configFile.getParent());
            Files.writeString(configFile, JSON_GSON.toJson(config), StandardCharsets.UTF_8);
        } catch (IOException exception) {
            // A failed save restores the previous value, which the file and the clients still
            // hold, and nothing is broadcast.
            SuperWishReplacementState.setEnabled(previous);
            throw new SimpleCommandExceptionType(
                    Component.m_237113_("Could not save Super Shenron settings: " + exception.getMessage()))
                    .create();
        }
        DMZWishEditor.NETWORK.send(PacketDistributor.ALL.noArg(), new SuperWishReplacementSyncPacket(enabled));
        source.m_288197_(() -> Component.m_237113_(enabled
                ? "Immortality is replaced with 5,000,000,000 TP."
                : "Noea's Immortality wish has been restored."), true);
        return 1;
    }

    /**
     * Defaults to true. A missing file, an unreadable file, a missing key or a non-boolean value
     * all leave replacement enabled, and unlike loadGuiColor nothing is logged.
     */
    private static void loadImmortalityReplacement(MinecraftServer server) {
        Path configFile = server.m_129843_(LevelResource.f_78182_).resolve("dragonminez")
                .resolve(REPLACEMENT_CONFIG);
        boolean enabled = true;
        try {
            if (Files.isRegularFile(configFile)) {
                enabled = JsonParser
                        .parseString(Files.readString(configFile, StandardCharsets.UTF_8)).getAsJsonObject()
                        .get("replace_immortality_with_5b_tp").getAsBoolean();
            }
        } catch (IOException | RuntimeException ignored) {
            enabled = true;
        }
        SuperWishReplacementState.setEnabled(enabled);
    }

    /**
     * Reports each set with its size, and returns 1 however many sets exist.
     */
    private static int listSets(CommandSourceStack source) {
        WishManager.getAllWishes().forEach((set, wishes) -> source
                .m_288197_(() -> Component.m_237113_(set + " (" + wishes.size() + " wishes)"), false));
        return 1;
    }

    /**
     * Prints wishes numbered from 1, the same numbering that remove and change take. The return
     * value is the wish count, so an empty set yields 0.
     */
    private static int listWishes(CommandSourceStack source, String set) throws CommandSyntaxException {
        List<Wish> wishes = getSet(set);
        source.m_288197_(() -> Component.m_237113_(set + " wishes:"), false);
        for (int index = 0; index < wishes.size(); index++) {
            Wish wish = wishes.get(index);
            // Copied into an effectively final local, because the lambda cannot capture the
            // changing loop variable.
            int wishIndex = index + 1;
            source.m_288197_(
                    () -> Component
                            .m_237113_(wishIndex + ". " + wish.getName() + " [" + wish.getType() + "]"),
                    false);
        }
        return wishes.size();
    }

    /**
     * Parses before looking up the set, so bad JSON is reported even for an unknown set name; the
     * new wish goes at the end.
     */
    private static int addWish(CommandSourceStack source, String set, String json) throws CommandSyntaxException {
        Wish wish = parseWish(json);
        // getSet hands back WishManager's own list, so it is copied before mutation; the registry
        // changes only through saveAndSync.
        List<Wish> wishes = new ArrayList<>(getSet(set));
        wishes.add(wish);
        saveAndSync(source.m_81377_(), set, wishes);
        source.m_288197_(() -> Component.m_237113_("Added wish to " + set + "."), true);
        return 1;
    }

    private static int removeWish(CommandSourceStack source, String set, int index) throws CommandSyntaxException {
        List<Wish> wishes = new ArrayList<>(getSet(set));
        // index is already at least 1, so only the upper bound is checked; e.g. with 3 wishes,
        // index 3 removes list position 2 and index 4 fails.
        if (index > wishes.size()) {
            throw INVALID_INDEX.create();
        }
        // The removed wish is kept for the feedback message.
        Wish removed = wishes.remove(index - 1);
        saveAndSync(source.m_81377_(), set, wishes);
        source.m_288197_(() -> Component.m_237113_("Removed " + removed.getName() + " from " + set + "."), true);
        return 1;
    }

    private static int changeWish(CommandSourceStack source, String set, int index, String json)
            throws CommandSyntaxException {
        // Parsing first means invalid JSON is rejected before the set or index are checked.
        Wish replacement = parseWish(json);
        List<Wish> wishes = new ArrayList<>(getSet(set));
        if (index > wishes.size()) {
            throw INVALID_INDEX.create();
        }
        // Replaces in place, so the other wishes keep their numbers.
        wishes.set(index - 1, replacement);
        saveAndSync(source.m_81377_(), set, wishes);
        source.m_288197_(() -> Component.m_237113_("Changed wish " + index + " in " + set + "."), true);
        return 1;
    }

    /**
     * Parses the text to a JsonElement, then lets the adapter build the Wish. A parse or adapter
     * RuntimeException, a null result, or a missing name or description all end as INVALID_WISH.
     */
    private static Wish parseWish(String json) throws CommandSyntaxException {
        try {
            Wish wish = WISH_GSON.fromJson(JsonParser.parseString(json), Wish.class);
            if (wish == null || wish.getName() == null || wish.getDescription() == null) {
                // CommandSyntaxException is a checked exception, so the RuntimeException catch
                // below does not swallow it.
                throw INVALID_WISH.create();
            }
            return wish;
        } catch (RuntimeException exception) {
            throw INVALID_WISH.create();
        }
    }

    /**
     * The lowercased name must fit SET_ID, then the exact name must be a key in WishManager's map,
     * and both failures give the same error. add, remove and change all call this before
     * saveAndSync, so the pattern also limits the characters used in the set's file name.
     */
    private static List<Wish> getSet(String set) throws CommandSyntaxException {
        if (!SET_ID.matcher(set.toLowerCase(Locale.ROOT)).matches()) {
            throw UNKNOWN_SET.create();
        }
        List<Wish> wishes = WishManager.getAllWishes().get(set);
        if (wishes == null) {
            throw UNKNOWN_SET.create();
        }
        return wishes;
    }

    /**
     * Writes the set to wishes/<set>.json as an object with 'dragon' and a 'wishes' array, then
     * replaces the whole registry map and syncs all players. The write comes first, so an IO
     * failure leaves the registry and the clients unchanged.
     */
    private static void saveAndSync(MinecraftServer server, String set, List<Wish> wishes)
            throws CommandSyntaxException {
        // Built from the current map, so the other sets carry over unchanged.
        Map<String, List<Wish>> updated = new LinkedHashMap<>(WishManager.getAllWishes());
        updated.put(set, wishes);
        JsonArray wishData = new JsonArray();
        for (Wish wish : wishes) {
            // Each wish's toJson text is parsed again, so the array holds JSON objects rather than
            // escaped strings.
            wishData.add(JsonParser.parseString(wish.toJson()));
        }
        JsonObject fileData = new JsonObject();
        fileData.addProperty("dragon", set);
        fileData.add("wishes", wishData);

        Path directory = server.m_129843_(LevelResource.f_78182_).resolve("dragonminez").resolve("wishes");
        Path file = directory.resolve(set + ".json");
        try {
            Files.createDirectories(directory);
            Files.writeString(file, JSON_GSON.toJson(fileData), StandardCharsets.UTF_8);
        } catch (IOException exception) {
            throw new SimpleCommandExceptionType(
                    Component.m_237113_("Could not save wishes: " + exception.getMessage())).create();
        }

        DragonWishRegistry.setServerWishes(updated);
        // Every connected player receives the full map, not just the changed set.
        NetworkHandler.sendToAllPlayers(new SyncWishesS2C(updated));
    }

}
