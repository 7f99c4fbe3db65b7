/*
 * Drives the filter screen on the shared game at a 640 x 360 GUI, clicking by pixel and reading
 * back the strings each render draws. Each test starts with no screen and an empty block list,
 * then presses B to open the screen. Positions and counts therefore start from the first row of
 * all 126 items: air, 5 foods, 8 plain items and 7 kinds in 16 colours.
 */
package com.pellarex.itemreject

import com.pellarex.itemreject.logic.ItemFilterLogic
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test

/** On a 640 x 360 GUI the grid's top left cell is at (207, 110), 22 pixels a cell; the scrollbar is at x 432. */
class ItemFilterScreenTest {
    /**
     * !! fails the test at once when no screen is open.
     */
    private val screen get() = game.minecraft.screen!!

    @BeforeEach
    fun open() {
        game.minecraft.setScreen(null)
        game.minecraft.resizeDisplay(640, 360)
        ItemFilterLogic.blackList.clear()
        game.play("key B")
    }

    /**
     * (0, 0) is away from every cell, so no tooltip gets into the strings.
     */
    private fun shown(): List<String> = game.play("move 0 0").let { game.render().strings }

    /**
     * The tab centres are at x 242, 319 and 396, all at y 62.
     */
    private fun clickTab(index: Int) = screen.mouseClicked(242.0 + index * 77, 62.0, 0)

    /**
     * Aims at a cell's centre, 11 pixels into the 22 pixel cell, so cell (1, 0) is clicked at
     * (240, 121).
     */
    private fun clickCell(col: Int, row: Int, button: Int = 0) = screen.mouseClicked(218.0 + col * 22, 121.0 + row * 22, button)

    /** The tooltip's lines for the cell, from the strings drawn after the footer. */
    private fun tooltip(col: Int, row: Int): List<String> {
        game.mouseX = 218 + col * 22
        game.mouseY = 121 + row * 22
        // If no footer is drawn, dropWhile removes every string and the list is empty.
        return game.render().strings.dropWhile { !it.startsWith("[ESC]") }.drop(1)
    }

    @Test
    fun `tabs list all items, the foods, or the blocked ones, with their counts`() {
        // subList(1, 5) skips the first string, which the search field draws.
        assertEquals(listOf("All", "Food (5)", "Blocked (0)", "⬛ 0 blocked   |   126 shown"), shown().subList(1, 5))
        clickTab(1)
        assertTrue("⬛ 0 blocked   |   5 shown" in shown())
        assertEquals("minecraft:apple", tooltip(0, 0)[1])
        // In the food tab, cell (1, 0) is bread, the second food registered, so bread is the one
        // item the blocked tab then shows.
        clickCell(1, 0)
        clickTab(2)
        assertEquals(listOf("All", "Food (5)", "Blocked (1)", "⬛ 1 blocked   |   1 shown"), shown().subList(1, 5))
        assertEquals("minecraft:bread", tooltip(0, 0)[1])
    }

    @Test
    fun `search matches names and ids, case ignored, and is kept across a tab switch and a resize`() {
        // (300, 85) is inside the search field; the click focuses it, so typed characters reach
        // it.
        screen.mouseClicked(300.0, 85.0, 0)
        game.play("type minecraft:COOKED_")
        val picture = game.render().image
        // 0xE0E0E0 is the colour EditBox draws a non-empty value in, so finding it near the field
        // shows the query is drawn rather than the hint.
        assertTrue((207..300).any { x -> (80..95).any { picture.getRGB(x, it) == 0xFFE0E0E0.toInt() } }, "query hidden")
        // "minecraft:COOKED_" matches only minecraft:cooked_beef once case is ignored.
        assertTrue("⬛ 0 blocked   |   1 shown" in shown())
        // The query "minecraft:COOKED_" is 10 + 7 = 17 characters, so 17 Backspaces empty it.
        repeat(17) { game.play("key BACKSPACE") }
        game.play("type APPLE")
        // APPLE matches apple and golden_apple.
        assertTrue("⬛ 0 blocked   |   2 shown" in shown())
        clickTab(1)
        // A resize runs the screen's init again, which rebuilds its widgets; the query and the
        // food tab are still expected afterwards.
        game.play("resize 800 400")
        assertEquals(listOf("APPLE", "All", "Food (5)"), shown().take(3))
        assertTrue("⬛ 0 blocked   |   2 shown" in shown())
    }

    @Test
    fun `a left click blocks or allows an item and saves the list at once`() {
        assertTrue(clickCell(1, 0))
        assertTrue(config.readText().contains("\"minecraft:apple\""))
        assertFalse(clickCell(2, 0, button = 1))
        assertEquals(1, ItemFilterLogic.blackList.size)
        clickCell(1, 0)
        assertEquals("[]", config.readText())
        clickCell(1, 0)
        clickTab(2)
        clickCell(0, 0)
        assertTrue("⬛ 0 blocked   |   0 shown" in shown())
    }

    @Test
    fun `the wheel and the scrollbar move the rows, and nothing scrolls when every row fits`() {
        assertTrue(screen.mouseScrolled(300.0, 200.0, 0.0, -1.0))
        assertEquals("minecraft:stick", tooltip(0, 0)[1])
        screen.mouseClicked(435.0, 308.0, 0)
        assertEquals("minecraft:purple_carpet", tooltip(0, 0)[1])
        screen.mouseDragged(435.0, 110.0, 0, 0.0, 0.0)
        screen.mouseReleased(435.0, 110.0, 0)
        assertEquals("minecraft:air", tooltip(0, 0)[1])
        clickTab(1)
        assertFalse(screen.mouseScrolled(300.0, 200.0, 0.0, -1.0))
        assertEquals("minecraft:apple", tooltip(0, 0)[1])
    }

    @Test
    fun `the tooltip tells an item's name, id, food values, state and what a click does`() {
        assertEquals(listOf("Apple", "minecraft:apple", "🍖 Food  +4 hunger  2.4x sat", "✔ Allowed", "Click to block"), tooltip(1, 0))
        clickCell(6, 0)
        assertEquals(listOf("Stone", "minecraft:stone", "✕ Blocked", "Click to allow"), tooltip(6, 0))
    }
}
