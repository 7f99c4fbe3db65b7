/*
 * Client-only mod entry point that only wires listeners to two event buses. On the mod bus, common
 * setup loads the filter config and key mapping registration is handed to KeyBindings. On the game
 * bus, every pre-pickup event goes to ItemFilterLogic, and each client tick opens the filter
 * screen when the filter key was pressed.
 */
package com.pellarex.itemreject

import com.pellarex.itemreject.client.ItemFilterScreen
import com.pellarex.itemreject.client.KeyBindings
import com.pellarex.itemreject.logic.ItemFilterLogic
import net.minecraft.client.Minecraft
import net.neoforged.api.distmarker.Dist
import net.neoforged.bus.api.IEventBus
import net.neoforged.fml.common.Mod
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent
import net.neoforged.neoforge.client.event.ClientTickEvent
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent
import net.neoforged.neoforge.common.NeoForge
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent
import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger

@Mod(ItemReject.ID, dist = [Dist.CLIENT])
class ItemReject(modEventBus: IEventBus) {

    companion object {
        const val ID = "item_reject"
        val LOGGER: Logger = LogManager.getLogger(ID)
    }

    init {
        modEventBus.addListener(this::onCommonSetup)
        modEventBus.addListener<RegisterKeyMappingsEvent> { KeyBindings.register(it) }

        // Pickup and tick events are fired on the game bus, not the mod bus passed to the
        // constructor.
        NeoForge.EVENT_BUS.addListener<ItemEntityPickupEvent.Pre> { ItemFilterLogic.onItemPickup(it) }
        NeoForge.EVENT_BUS.addListener(this::onClientTick)
    }

    private fun onCommonSetup(@Suppress("UNUSED_PARAMETER") event: FMLCommonSetupEvent) {
        // Loads the filter config once during common setup
        ItemFilterLogic.loadConfig()
        LOGGER.info("ItemReject loaded and config initialized!")
    }

    private fun onClientTick(@Suppress("UNUSED_PARAMETER") event: ClientTickEvent.Post) {
        // The loop drains every press queued this tick; each press builds a new screen, so several
        // presses still leave one screen showing.
        while (KeyBindings.OPEN_FILTER.consumeClick()) {
            Minecraft.getInstance().setScreen(ItemFilterScreen())
        }
    }
}
