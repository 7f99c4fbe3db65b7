/*
 * Tests loading the block list file at start-up, the key that opens the filter screen, and
 * refusing the pickup of blocked items, all on one shared game. Each test starts with no screen
 * and an empty block list. The config file is shared with ItemFilterScreenTest, whose clicks save
 * to it.
 */
package com.pellarex.itemreject

import com.pellarex.itemreject.client.ItemFilterScreen
import com.pellarex.itemreject.client.KeyBindings
import com.pellarex.itemreject.logic.ItemFilterLogic
import example.Game
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.item.ItemEntity
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent
import net.neoforged.neoforge.common.util.TriState
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.lwjgl.glfw.GLFW
import java.io.File

/** One game for all tests: the mod joins the game bus once, as in the game. */
val game by lazy { Game() }
/**
 * The config folder that FMLPaths.CONFIGDIR gives, run/config, relative to the working folder.
 */
val config = File("run/config/itemreject_blacklist.json")

/**
 * An id without a namespace is read in minecraft, and an unknown one gives air.
 */
fun item(id: String): Item = BuiltInRegistries.ITEM.get(ResourceLocation.tryParse(id))

class ItemRejectTest {
    @BeforeEach
    fun reset() {
        game.minecraft.setScreen(null)
        ItemFilterLogic.blackList.clear()
    }

    // Writes the file, then posts the setup event again so start-up reads it, and returns the
    // mod's list itself.
    private fun startWith(json: String): Set<Item> {
        config.writeText(json)
        game.modBus.post(FMLCommonSetupEvent())
        return ItemFilterLogic.blackList
    }

    @Test
    fun `start-up blocks the known ids of the file and skips the others`() {
        // "Not An Id!" fails to parse because of its capitals, spaces and '!', while no_such_item
        // parses but names no registered item.
        assertEquals(setOf(item("apple")), startWith("""["minecraft:apple", "minecraft:no_such_item", "Not An Id!"]"""))
        // Air named in the file is kept, although unknown ids also resolve to air.
        assertEquals(setOf(item("air")), startWith("""["minecraft:air"]"""))
    }

    @Test
    fun `start-up creates a missing file from the list, and a malformed one leaves the list as it was`() {
        ItemFilterLogic.blackList.add(item("bread"))
        config.delete()
        game.modBus.post(FMLCommonSetupEvent())
        assertTrue(config.readText().contains("\"minecraft:bread\""))
        // The JSON lacks its closing bracket, so the bread added before must stay.
        assertEquals(setOf(item("bread")), startWith("[\"minecraft:apple\""))
    }

    @Test
    fun `B is registered and each press, drained on the tick, opens the filter screen`() {
        assertTrue(KeyBindings.OPEN_FILTER in game.minecraft.keyMappings)
        assertEquals(GLFW.GLFW_KEY_B, KeyBindings.OPEN_FILTER.key)
        // No mapping is bound to C, so the tick finds no press.
        game.play("key C")
        assertNull(game.minecraft.screen)
        game.play("key B")
        // keyPress counts the B press, and the tick that play posts takes it and opens the screen.
        assertFalse((game.minecraft.screen as ItemFilterScreen).isPauseScreen)
        // With a screen open, Esc goes to the screen's keyPressed, which closes it.
        game.play("key ESCAPE")
        assertNull(game.minecraft.screen)
    }

    @Test
    fun `a blocked item on the ground is refused for 20 ticks, others are left to the game`() {
        ItemFilterLogic.blackList.add(item("apple"))
        val apple = ItemEntity(ItemStack(item("apple")))
        val stone = ItemEntity(ItemStack(item("stone")))
        assertEquals(TriState.FALSE, game.pickup(apple))
        // The refusal sets the delay to 20 ticks, while stone keeps its initial 0.
        assertEquals(20, apple.pickUpDelay)
        assertEquals(TriState.DEFAULT, game.pickup(stone))
        assertEquals(0, stone.pickUpDelay)
    }
}
