// Stands in for the game's data component map: the values an item carries, by component type.
package net.minecraft.core.component;

import java.util.Map;

public final class DataComponentMap {
    private final Map<DataComponentType<?>, Object> values;

    public DataComponentMap(Map<DataComponentType<?>, Object> values) {
        this.values = values;
    }

    /** The value of that type, or null when the item has none. */
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) values.get(type);
    }
}
