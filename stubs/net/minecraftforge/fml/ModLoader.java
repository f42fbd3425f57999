// Stand-in for Forge's mod loading: finds each mod by its META-INF/mods.toml, constructs its @Mod
// class, registers its event subscribers, loads its English translations and runs common setup.
package net.minecraftforge.fml;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

/** Loads the mods found on the class path, as Forge does on a client. */
public final class ModLoader {
    /**
     * Finds mod ids by pattern, so only quoted ids of lowercase letters, digits and underscores
     * match; Forge parses the whole file as TOML.
     */
    private static final Pattern MOD_ID = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([a-z0-9_]+)\"");

    private ModLoader() {}

    /** Loads every mod whose mods.toml lies in a class folder; returns their ids. */
    public static List<String> loadMods() {
        ClassLoader loader = ModLoader.class.getClassLoader();
        List<String> loaded = new ArrayList<>();
        try {
            for (URL toml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                Path root = Path.of(toml.toURI()).getParent().getParent();
                List<Class<?>> classes = scan(root, loader);
                Matcher modId = MOD_ID.matcher(Files.readString(Path.of(toml.toURI())));
                while (modId.find()) {
                    load(modId.group(1), classes, loader);
                    loaded.add(modId.group(1));
                }
            }
        } catch (IOException | URISyntaxException | ReflectiveOperationException exception) {
            throw new IllegalStateException("Could not load the mods", exception);
        }
        return loaded;
    }

    private static void load(String modId, List<Class<?>> classes, ClassLoader loader)
            throws IOException, ReflectiveOperationException {
        EventBus modBus = new EventBus();
        // Only en_us is loaded, straight into Component; Forge's client loads the chosen language
        // from resource packs.
        try (InputStream lang = loader.getResourceAsStream("assets/" + modId + "/lang/en_us.json")) {
            if (lang != null) {
                Map<String, String> translations = new HashMap<>();
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(
                        new InputStreamReader(lang, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                    translations.put(entry.getKey(), entry.getValue().getAsString());
                }
                Component.addTranslations(translations);
            }
        }
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                constructor.newInstance();
            }
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId) && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        // Common setup is posted as soon as this mod is built, and its queued work runs at once;
        // Forge posts it at a later loading stage for all mods.
        modBus.post(new FMLCommonSetupEvent()).runQueuedWork();
    }

    private static List<Class<?>> scan(Path root, ClassLoader loader) throws IOException, ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
            }
        }
        return classes;
    }
}
