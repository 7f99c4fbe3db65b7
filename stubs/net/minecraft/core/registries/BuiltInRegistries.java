// Stands in for the game's built-in registries: the item registry, whose default is air.
package net.minecraft.core.registries;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class BuiltInRegistries {
    public static final DefaultedRegistry<Item> ITEM = new DefaultedRegistry<>(ResourceLocation.tryParse("air"));

    static {
        // The game fills its registries at start-up, before any mod runs.
        Items.bootStrap();
    }
}
