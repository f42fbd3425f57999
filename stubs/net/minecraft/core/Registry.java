// Stand-in for Minecraft's Registry: values by id, with a default for unknown ids.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

/** Registered values by id. */
public final class Registry<T> {
    private final Map<ResourceLocation, T> values = new LinkedHashMap<>();
    private final Supplier<T> defaultValue;

    public Registry(Supplier<T> defaultValue) {
        this.defaultValue = defaultValue;
    }

    public <V extends T> V register(ResourceLocation id, V value) {
        values.put(id, value);
        return value;
    }

    /** The value under the id, or the default value. */
    public T m_7745_(ResourceLocation id) {
        T value = values.get(id);
        return value != null ? value : defaultValue.get();
    }
}
