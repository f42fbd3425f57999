// Stand-in for Forge's RegistryObject: a handle on a registered value.
package net.minecraftforge.registries;

/** Holds one registered value. */
public final class RegistryObject<T> {
    private final T value;

    public RegistryObject(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }
}
