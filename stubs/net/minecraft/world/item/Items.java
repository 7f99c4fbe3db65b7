// Stands in for the game's items: air first, then some foods, plain items and the coloured blocks.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;

public final class Items {
    public static final Item AIR = register("air", null);

    static {
        register("apple", new FoodProperties(4, 2.4F));
        register("bread", new FoodProperties(5, 6.0F));
        register("cooked_beef", new FoodProperties(8, 12.8F));
        register("golden_apple", new FoodProperties(4, 9.6F));
        register("carrot", new FoodProperties(3, 3.6F));
        for (String path : new String[] {"stone", "dirt", "cobblestone", "oak_planks", "stick", "coal", "iron_ingot", "diamond"}) {
            register(path, null);
        }
        String[] colours = {"white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray",
                "light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black"};
        for (String kind : new String[] {"wool", "carpet", "concrete", "terracotta", "stained_glass", "bed", "dye"}) {
            for (String colour : colours) register(colour + "_" + kind, null);
        }
    }

    /** Runs the registration above, once, the first time the items are needed. */
    public static void bootStrap() {
    }

    private static Item register(String path, FoodProperties food) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.tryParse(path), new Item(food));
    }
}
