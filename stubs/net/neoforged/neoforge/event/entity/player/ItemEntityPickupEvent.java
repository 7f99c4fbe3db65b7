// Stands in for the loader's pickup events; Pre is posted on the game bus when a player touches a dropped item.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.item.ItemEntity;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.common.util.TriState;

public abstract class ItemEntityPickupEvent extends Event {
    private final ItemEntity itemEntity;

    protected ItemEntityPickupEvent(ItemEntity itemEntity) {
        this.itemEntity = itemEntity;
    }

    public ItemEntity getItemEntity() {
        return itemEntity;
    }

    public static class Pre extends ItemEntityPickupEvent {
        private TriState canPickup = TriState.DEFAULT;

        public Pre(ItemEntity itemEntity) {
            super(itemEntity);
        }

        /** FALSE refuses the pickup, TRUE allows it, DEFAULT leaves it to the game. */
        public void setCanPickup(TriState state) {
            canPickup = state;
        }

        public TriState canPickup() {
            return canPickup;
        }
    }
}
