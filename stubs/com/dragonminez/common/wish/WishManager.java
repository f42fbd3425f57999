// Stand-in for DragonMineZ's WishManager: loads the world's wish sets when the server starts.
package com.dragonminez.common.wish;

import com.dragonminez.common.util.adapters.WishTypeAdapter;
import com.dragonminez.common.wish.wishes.ItemWish;
import com.dragonminez.common.wish.wishes.TPSWish;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.LevelResource;

/** The server's wish sets: the built-in shenron set, replaced or joined by the world's set files. */
public final class WishManager {
    /** Reads wishes by their type. */
    public static final Gson GSON = new GsonBuilder().registerTypeAdapter(Wish.class, new WishTypeAdapter()).create();

    private WishManager() {}

    public static Map<String, List<Wish>> getAllWishes() {
        return DragonWishRegistry.getServerWishes();
    }

    /** Reads each dragonminez/wishes/*.json of the world, shaped {"dragon": set, "wishes": [...]}. */
    public static void load(MinecraftServer server) {
        Map<String, List<Wish>> sets = new LinkedHashMap<>();
        sets.put("shenron", List.of(
                new TPSWish("Training Points", "Gain 10,000 training points.", 10000),
                new ItemWish("Diamonds", "Receive three diamonds.", "minecraft:diamond", 3)));
        Path directory = server.m_129843_(LevelResource.f_78182_).resolve("dragonminez").resolve("wishes");
        if (Files.isDirectory(directory)) {
            try (Stream<Path> files = Files.list(directory)) {
                for (Path file : files.filter(path -> path.toString().endsWith(".json")).sorted().toList()) {
                    JsonObject data = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8))
                            .getAsJsonObject();
                    List<Wish> wishes = new ArrayList<>();
                    for (JsonElement wish : data.getAsJsonArray("wishes")) {
                        wishes.add(GSON.fromJson(wish, Wish.class));
                    }
                    sets.put(data.get("dragon").getAsString(), wishes);
                }
            } catch (IOException | RuntimeException exception) {
                LogUtils.getLogger().error("Could not load the wish sets of {}", directory, exception);
            }
        }
        DragonWishRegistry.setServerWishes(sets);
    }
}
