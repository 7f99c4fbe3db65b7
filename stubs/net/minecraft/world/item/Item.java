// Stands in for the game's item: its data components, and its name made from its id.
package net.minecraft.world.item;

import java.util.Map;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.food.FoodProperties;

public class Item {
    private final DataComponentMap components;

    /** A food when food is given, else a plain item. */
    public Item(FoodProperties food) {
        components = new DataComponentMap(food == null ? Map.of() : Map.of(DataComponents.FOOD, food));
    }

    public DataComponentMap components() {
        return components;
    }

    /** The id's path in title case: golden_apple gives "Golden Apple". */
    public Component getDescription() {
        StringBuilder name = new StringBuilder();
        for (String word : BuiltInRegistries.ITEM.getKey(this).path().split("_")) {
            if (name.length() > 0) name.append(' ');
            name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return Component.literal(name.toString());
    }
}
