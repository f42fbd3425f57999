// Stand-in for Minecraft's Component: literal or translatable text.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

import java.util.HashMap;
import java.util.Map;

/** Chat and screen text; a translatable one resolves through the loaded language, else shows its key. */
public final class Component implements Message, FormattedText {
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String text;
    private final boolean translatable;

    private Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static Component m_237113_(String text) {
        return new Component(text, false);
    }

    public static Component m_237115_(String key) {
        return new Component(key, true);
    }

    /** Adds a mod's en_us translations. */
    public static void addTranslations(Map<String, String> translations) {
        LANGUAGE.putAll(translations);
    }

    @Override
    public String getString() {
        return translatable ? LANGUAGE.getOrDefault(text, text) : text;
    }
}
