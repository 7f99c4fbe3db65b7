// Stands in for the game's dropped item: the stack lying on the ground and its pickup delay.
package net.minecraft.world.entity.item;

import net.minecraft.world.item.ItemStack;

public class ItemEntity {
    private final ItemStack stack;
    private int pickupDelay;

    public ItemEntity(ItemStack stack) {
        this.stack = stack;
    }

    public ItemStack getItem() {
        return stack;
    }

    /** The ticks to wait before the stack can be picked up again. */
    public int getPickUpDelay() {
        return pickupDelay;
    }

    public void setPickUpDelay(int ticks) {
        pickupDelay = ticks;
    }
}
