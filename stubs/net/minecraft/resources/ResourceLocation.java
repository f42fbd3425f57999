// Stand-in for Minecraft's ResourceLocation: a namespaced id.
package net.minecraft.resources;

/** An id such as dragonminez:dball1. */
public record ResourceLocation(String namespace, String path) {
    /** Reads "namespace:path"; a bare path takes the minecraft namespace. */
    public ResourceLocation(String id) {
        this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
    }
}
