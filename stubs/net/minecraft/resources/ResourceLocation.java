// Stands in for the game's resource location: an id made of a namespace and a path.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    /** Reads "namespace:path", or "path" in the minecraft namespace; null when a character is not allowed. */
    public static ResourceLocation tryParse(String id) {
        int colon = id.indexOf(':');
        String namespace = colon > 0 ? id.substring(0, colon) : "minecraft";
        String path = id.substring(colon + 1);
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]*")) return null;
        return new ResourceLocation(namespace, path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
