/*
 * Keeps an in-memory set of rejected items and refuses pickup of any item in it. The set is saved
 * to the config directory as a JSON list of registry ids. Every toggle rewrites the whole file,
 * and loading replaces the set's contents with the ids read back.
 */
package com.pellarex.itemreject.logic

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.pellarex.itemreject.ItemReject
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.Item
import net.minecraft.world.item.Items
import net.neoforged.fml.loading.FMLPaths
import net.neoforged.neoforge.common.util.TriState
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent
import java.io.File
import java.lang.reflect.Type

object ItemFilterLogic {

    val blackList = mutableSetOf<Item>()
    private val configFile: File = FMLPaths.CONFIGDIR.get().resolve("itemreject_blacklist.json").toFile()
    private val gson: Gson = GsonBuilder().setPrettyPrinting().create()

    fun toggleItem(item: Item) {
        // remove returns false when the item was absent, so one call either unblocks a present
        // item or adds a missing one.
        if (!blackList.remove(item)) {
            blackList.add(item)
        }
        saveConfig()
    }

    fun onItemPickup(event: ItemEntityPickupEvent.Pre) {
        val item = event.itemEntity.item.item
        if (blackList.contains(item)) {
            event.setCanPickup(TriState.FALSE)
            // After a refusal, sets the entity's pickup delay to 20 ticks.
            event.itemEntity.setPickUpDelay(20)
        }
    }

    fun loadConfig() {
        // A missing file is created from the current, possibly empty, set.
        if (!configFile.exists()) {
            saveConfig()
            return
        }

        try {
            val json = configFile.readText()
            val type: Type = object : TypeToken<List<String>>() {}.type
            // Gson returns null for empty JSON, which is treated as no ids.
            val savedIds: List<String> = gson.fromJson(json, type) ?: emptyList()

            // The set is cleared only after parsing succeeds, so a malformed file leaves it
            // unchanged.
            blackList.clear()
            savedIds.forEach { addItemById(it) }

        } catch (e: Exception) {
            ItemReject.LOGGER.error("Failed to load ItemReject config", e)
        }
    }

    private fun saveConfig() {
        try {
            val idsToSave = blackList.mapNotNull { BuiltInRegistries.ITEM.getKey(it)?.toString() }
            val json = gson.toJson(idsToSave)
            configFile.writeText(json)
        } catch (e: Exception) {
            ItemReject.LOGGER.error("Failed to save ItemReject config", e)
        }
    }

    private fun addItemById(id: String) {
        val location = ResourceLocation.tryParse(id) ?: return
        val item = BuiltInRegistries.ITEM.get(location)
        // Unknown ids resolve to air; only keep air if it was asked for explicitly
        if (item != Items.AIR || id == "minecraft:air") {
            blackList.add(item)
        }
    }
}
