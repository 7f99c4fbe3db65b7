// Stands in for the game's registry with a default: values by id, in order of registration.
package net.minecraft.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;

public class DefaultedRegistry<T> {
    private final Map<ResourceLocation, T> byKey = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> keys = new HashMap<>();
    private final ResourceLocation defaultKey;

    public DefaultedRegistry(ResourceLocation defaultKey) {
        this.defaultKey = defaultKey;
    }

    public T register(ResourceLocation key, T value) {
        byKey.put(key, value);
        keys.put(value, key);
        return value;
    }

    public ResourceLocation getKey(T value) {
        return keys.get(value);
    }

    /** The value under that id, or the default one when the id is unknown. */
    public T get(ResourceLocation key) {
        return byKey.getOrDefault(key, byKey.get(defaultKey));
    }

    public Stream<T> stream() {
        return byKey.values().stream();
    }
}
