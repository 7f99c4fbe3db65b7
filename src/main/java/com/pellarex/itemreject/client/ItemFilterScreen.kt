/*
 * Item picker screen that lays out the item registry in a scrollable 10-column grid, where
 * clicking a cell toggles it through ItemFilterLogic. The tabs choose the base list, either all
 * items, food items or the current block list, and the search box narrows it by display name or
 * registry id. updateFilter is the only place that rebuilds filteredItems and clamps scroll, so
 * the tab, search and toggle handlers all call it after changing state. Drawing, tooltips and
 * click handling each recompute the same cell and tab positions from the shared layout getters, so
 * a hit test lands on the cell that was drawn there.
 */
package com.pellarex.itemreject.client

import com.pellarex.itemreject.logic.ItemFilterLogic
import net.minecraft.client.gui.GuiGraphics
import net.minecraft.client.gui.components.EditBox
import net.minecraft.client.gui.screens.Screen
import net.minecraft.core.component.DataComponents
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.network.chat.Component
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import org.lwjgl.glfw.GLFW
import kotlin.math.roundToInt

class ItemFilterScreen : Screen(Component.literal("Item Filter")) {

    /**
     * The declaration order of the values sets the left-to-right order of the tabs, both when
     * drawing and when hit-testing clicks.
     */
    enum class FilterTab(val title: String) { ALL("All"), FOOD("Food"), BLOCKED("Blocked") }

    companion object {
        private const val COLUMNS = 10
        private const val CELL  = 22
        private const val PAD   = 14
        private const val SEARCH_H = 18
        private const val TAB_H    = 20
        /**
         * 10 columns by 9 rows gives 90 cells per page.
         */
        private const val VIS_ROWS = 9
        private const val SCROLLBAR_W = 6
    }

    /**
     * Lazy, so each screen instance reads the registry once, on first use.
     */
    private val allItems: List<Item> by lazy { BuiltInRegistries.ITEM.stream().toList() }
    private val allFood:  List<Item> by lazy {
        BuiltInRegistries.ITEM.stream()
            .filter { it.components().get(DataComponents.FOOD) != null }
            .toList()
    }

    private var filteredItems: List<Item> = emptyList()
    private var currentTab     = FilterTab.ALL
    private var currentQuery   = ""
    /**
     * Counted in rows, not pixels: the first visible item is at index scroll * COLUMNS.
     */
    private var scroll         = 0
    private var isDraggingScrollbar = false

    private lateinit var searchBox: EditBox

    // — Layout coords
    private val panelW get() = PAD + COLUMNS * CELL + 5 + PAD
    /**
     * With the constants this is 14 + 20 + 10 + 18 + 10 + 198 + 14 = 284, and panelW is 14 + 220 +
     * 5 + 14 = 253.
     */
    private val panelH get() = PAD + TAB_H + 10 + SEARCH_H + 10 + VIS_ROWS * CELL + PAD
    /**
     * Getters recompute on every access, so after a window resize the panel stays centered.
     */
    private val px     get() = (width  - panelW) / 2
    private val py     get() = (height - panelH) / 2

    private val tabsY   get() = py + PAD
    private val searchY get() = tabsY + TAB_H + 10
    private val gridX   get() = px + PAD
    private val gridY   get() = searchY + SEARCH_H + 10
    /**
     * The bar starts 5 px right of the grid, inside the panel's right padding.
     */
    private val barX    get() = gridX + COLUMNS * CELL + 5
    private val barH    get() = VIS_ROWS * CELL

    /**
     * Runs when the screen opens and again on resize; tab, query and scroll live in fields and
     * survive, while the search box is rebuilt and refilled from currentQuery.
     */
    override fun init() {
        super.init()
        updateFilter(currentQuery)

        searchBox = EditBox(font, px + PAD, searchY, panelW - PAD * 2, SEARCH_H, Component.empty())
        searchBox.setHint(Component.literal("Search..."))
        searchBox.setMaxLength(64)
        searchBox.setBordered(false)
        searchBox.value = currentQuery
        searchBox.setResponder { updateFilter(it) }
        addRenderableWidget(searchBox)
    }

    private fun updateFilter(query: String) {
        currentQuery = query
        val baseList = when (currentTab) {
            FilterTab.ALL     -> allItems
            FilterTab.FOOD    -> allFood
            // A copy of the block list taken at filter time, so later toggles show up on this tab
            // only after updateFilter runs again.
            FilterTab.BLOCKED -> ItemFilterLogic.blackList.toList()
        }
        // An empty query keeps the whole base list; otherwise an item stays if its display name or
        // its registry id contains the query, ignoring case, so "apple" also matches the id
        // "minecraft:golden_apple".
        filteredItems = if (query.isEmpty()) baseList
        else baseList.filter { item ->
            item.description.string.contains(query, ignoreCase = true) ||
                    BuiltInRegistries.ITEM.getKey(item)?.toString()?.contains(query, ignoreCase = true) == true
        }
        // Ceiling division, so 23 items need (23 + 9) / 10 = 3 rows.
        val totalRows = (filteredItems.size + COLUMNS - 1) / COLUMNS
        // Keeps scroll inside the new list: 95 items give 10 rows and a maximum of 1, and lists of
        // 9 rows or fewer force it to 0.
        scroll = scroll.coerceIn(0, (totalRows - VIS_ROWS).coerceAtLeast(0))
    }

    override fun renderBackground(g: GuiGraphics, mouseX: Int, mouseY: Int, partialTick: Float) {
        g.fill(0, 0, width, height, 0xC0050810.toInt())
        // The panel goes under the widgets, which the game draws after the background.
        drawPanel(g)
    }

    override fun render(g: GuiGraphics, mouseX: Int, mouseY: Int, partialTick: Float) {
        // The superclass draws the background and then the search box, so everything drawn below
        // lands on top of them.
        super.render(g, mouseX, mouseY, partialTick)

        drawTabs(g, mouseX, mouseY)
        drawGrid(g, mouseX, mouseY)
        drawScrollBar(g)
        drawFooter(g)
        drawTooltip(g, mouseX, mouseY)
    }

    private fun drawPanel(g: GuiGraphics) {
        val x = px; val y = py; val w = panelW; val h = panelH
        // Six outlines of growing size, with alpha dropping from 58 at i = 1 to 28 at i = 6 and
        // shifted into the top byte, form a soft drop shadow.
        for (i in 1..6) { val a = (64 - i * 6).coerceAtLeast(0); g.fill(x - i, y - i, x + w + i, y + h + i, a shl 24) }

        g.fill(x, y, x + w, y + h, 0xFA0F172A.toInt())
        g.fill(x, y, x + w, y + 2, 0xFF38BDF8.toInt())
        g.fill(x, y + h - 2, x + w, y + h, 0x5538BDF8)

        // This frame is 4 px wider on each side and 3 px taller above than the EditBox, whose own
        // border is turned off.
        val sx = px + PAD - 4
        val sy = searchY - 3
        val sw = panelW - PAD * 2 + 8
        val sh = SEARCH_H + 6
        g.fill(sx, sy, sx + sw, sy + sh, 0x22FFFFFF)
        g.fill(sx, sy + sh - 1, sx + sw, sy + sh, 0x8838BDF8.toInt())
    }

    private fun drawTabs(g: GuiGraphics, mouseX: Int, mouseY: Int) {
        val tabs  = FilterTab.values()
        val gap   = 6
        // Splits the inner width evenly among the tabs after the gaps: (253 - 28 - 12) / 3 = 71 px
        // each.
        val tabW  = (panelW - PAD * 2 - gap * (tabs.size - 1)) / tabs.size
        var x     = px + PAD
        for (tab in tabs) {
            val isActive  = tab == currentTab
            val isHovered = mouseX in x until (x + tabW) && mouseY in tabsY until (tabsY + TAB_H)
            g.fill(x, tabsY, x + tabW, tabsY + TAB_H,
                when { isActive -> 0x4438BDF8; isHovered -> 0x22FFFFFF; else -> 0x11FFFFFF })
            if (isActive) g.fill(x, tabsY + TAB_H - 2, x + tabW, tabsY + TAB_H, 0xFF38BDF8.toInt())
            val label = when (tab) {
                FilterTab.FOOD    -> "${tab.title} (${allFood.size})"
                FilterTab.BLOCKED -> "${tab.title} (${ItemFilterLogic.blackList.size})"
                else              -> tab.title
            }
            // The offset of -4 roughly centers the font's text line vertically in the 20 px tab.
            g.drawCenteredString(font, label, x + tabW / 2, tabsY + TAB_H / 2 - 4,
                if (isActive || isHovered) 0xFFFFFF else 0xAAAAAA)
            x += tabW + gap
        }
    }

    private fun drawGrid(g: GuiGraphics, mouseX: Int, mouseY: Int) {
        val start = scroll * COLUMNS

        // The scissor keeps item icons from drawing outside the grid area.
        g.enableScissor(gridX, gridY, gridX + COLUMNS * CELL, gridY + VIS_ROWS * CELL)
        for (i in 0 until COLUMNS * VIS_ROWS) {
            val itemIndex = start + i
            // Items are contiguous, so once the list runs out, every later cell is empty too.
            if (itemIndex >= filteredItems.size) break

            val item = filteredItems[itemIndex]
            // i % COLUMNS is the column and i / COLUMNS the row, so i = 23 sits in column 3, row
            // 2, at gridX + 66.
            val x    = gridX + (i % COLUMNS) * CELL
            val y    = gridY + (i / COLUMNS) * CELL
            val isBlocked = ItemFilterLogic.blackList.contains(item)
            val hovered   = mouseX in x until x + CELL && mouseY in y until y + CELL

            g.fill(x, y, x + CELL, y + CELL,
                when {
                    isBlocked && hovered -> 0x99EF4444.toInt()
                    isBlocked            -> 0x667F1D1D
                    hovered              -> 0x5538BDF8
                    else                 -> 0x11FFFFFF
                })

            val stack = ItemStack(item)
            // Items whose default stack is empty get no icon, only the cell background.
            if (!stack.isEmpty) g.renderItem(stack, x + 3, y + 3)

            if (isBlocked) {
                g.fill(x, y, x + CELL, y + CELL, 0x22EF4444)
                g.fill(x + CELL - 6, y + 2, x + CELL - 2, y + 6, 0xFFEF4444.toInt())
                g.fill(x + CELL - 5, y + 3, x + CELL - 3, y + 5, 0xFF7F1D1D.toInt())
            }

            // The food dot uses the same corner as the blocked marker, so it shows only on items
            // that are not blocked.
            if (item.components().get(DataComponents.FOOD) != null && !isBlocked) {
                g.fill(x + CELL - 5, y + 2, x + CELL - 2, y + 5, 0xFF22C55E.toInt())
            }
        }
        g.disableScissor()

        // Inclusive ranges draw 11 vertical and 10 horizontal lines, closing the grid's outer
        // edges.
        for (col in 0..COLUMNS)
            g.fill(gridX + col * CELL, gridY, gridX + col * CELL + 1, gridY + VIS_ROWS * CELL, 0x1AFFFFFF)
        for (row in 0..VIS_ROWS)
            g.fill(gridX, gridY + row * CELL, gridX + COLUMNS * CELL, gridY + row * CELL + 1, 0x1AFFFFFF)
    }

    private fun drawScrollBar(g: GuiGraphics) {
        val totalRows = (filteredItems.size + COLUMNS - 1) / COLUMNS
        // When all rows fit, no scrollbar is drawn.
        if (totalRows <= VIS_ROWS) return

        val maxScroll = (totalRows - VIS_ROWS).coerceAtLeast(1)
        // The thumb is sized by the share of rows visible, with a 16 px minimum: 30 rows give 198
        // * 9 / 30 = 59 px.
        val thumbH    = (barH * VIS_ROWS / totalRows).coerceAtLeast(16)
        // Scroll 0 puts the thumb at the top and scroll == maxScroll puts it at the bottom of the
        // track.
        val thumbY    = gridY + (barH - thumbH) * scroll / maxScroll

        g.fill(barX, gridY, barX + SCROLLBAR_W, gridY + barH, 0x11FFFFFF)
        g.fill(barX, thumbY, barX + SCROLLBAR_W, thumbY + thumbH,
            if (isDraggingScrollbar) 0xFF7DD3FC.toInt() else 0xFF38BDF8.toInt())
    }

    private fun drawFooter(g: GuiGraphics) {
        val footerY = py + panelH + 8
        val blocked = ItemFilterLogic.blackList.size

        val statusText = Component.literal("§c⬛ $blocked blocked   §8|   §7${filteredItems.size} shown")
        g.drawCenteredString(font, statusText, width / 2, footerY, 0xFFFFFF)
        g.drawCenteredString(font, Component.literal("§8[ESC] close   §2● = food"),
            width / 2, footerY + 12, 0x555555)
    }

    /**
     * Drawn last so it covers the grid; it repeats the cell math to find the hovered cell and
     * stops at the first match.
     */
    private fun drawTooltip(g: GuiGraphics, mouseX: Int, mouseY: Int) {
        val start = scroll * COLUMNS
        for (i in 0 until COLUMNS * VIS_ROWS) {
            val itemIndex = start + i
            if (itemIndex >= filteredItems.size) break
            val x = gridX + (i % COLUMNS) * CELL
            val y = gridY + (i / COLUMNS) * CELL
            if (mouseX !in x until x + CELL || mouseY !in y until y + CELL) continue

            val item      = filteredItems[itemIndex]
            val id        = BuiltInRegistries.ITEM.getKey(item)?.toString() ?: "unknown"
            val isBlocked = ItemFilterLogic.blackList.contains(item)
            val food      = item.components().get(DataComponents.FOOD)

            val lines = buildList {
                add(Component.literal("§f§l${item.description.string}"))
                add(Component.literal("§8$id"))
                if (food != null) add(Component.literal(
                    "§a🍖 Food  §7+${food.nutrition()} hunger  §6${food.saturation()}x sat"))
                add(Component.literal(if (isBlocked) "§c✕ Blocked" else "§a✔ Allowed"))
                add(Component.literal(if (isBlocked) "§7Click to §aallow" else "§7Click to §cblock"))
            }.map { it.visualOrderText }

            g.renderTooltip(font, lines, mouseX, mouseY)
            break
        }
    }

    override fun mouseClicked(mouseX: Double, mouseY: Double, button: Int): Boolean {
        // The superclass goes first, so clicks on the search box reach it before any grid
        // handling.
        if (super.mouseClicked(mouseX, mouseY, button)) return true
        if (button != GLFW.GLFW_MOUSE_BUTTON_LEFT) return false

        val tabs = FilterTab.values()
        val gap  = 6
        val tabW = (panelW - PAD * 2 - gap * (tabs.size - 1)) / tabs.size
        var x    = px + PAD
        for (tab in tabs) {
            if (mouseX in x.toDouble()..(x + tabW).toDouble() && mouseY in tabsY.toDouble()..(tabsY + TAB_H).toDouble()) {
                // Changing tab keeps the query and clamps scroll instead of resetting it; clicking
                // the active tab only consumes the click.
                if (currentTab != tab) { currentTab = tab; updateFilter(currentQuery) }
                return true
            }
            x += tabW + gap
        }

        val totalRows = (filteredItems.size + COLUMNS - 1) / COLUMNS
        // A click anywhere on the track jumps the thumb there and starts a drag, which
        // mouseDragged continues until release.
        if (totalRows > VIS_ROWS &&
            mouseX in barX.toDouble()..(barX + SCROLLBAR_W).toDouble() &&
            mouseY in gridY.toDouble()..(gridY + barH).toDouble()) {
            isDraggingScrollbar = true
            updateScrollFromMouse(mouseY)
            return true
        }

        val start = scroll * COLUMNS
        for (i in 0 until COLUMNS * VIS_ROWS) {
            val itemIndex = start + i
            if (itemIndex >= filteredItems.size) break
            val ix = gridX + (i % COLUMNS) * CELL
            val iy = gridY + (i / COLUMNS) * CELL
            // Coordinates are truncated to Int so the test matches the integer cell bounds used
            // when drawing.
            if (mouseX.toInt() in ix until ix + CELL && mouseY.toInt() in iy until iy + CELL) {
                ItemFilterLogic.toggleItem(filteredItems[itemIndex])
                // Only the BLOCKED tab holds a copy of the list that must be rebuilt; other tabs
                // pick up the new state on the next frame.
                if (currentTab == FilterTab.BLOCKED) updateFilter(currentQuery)
                return true
            }
        }
        return false
    }

    override fun mouseDragged(mouseX: Double, mouseY: Double, button: Int, dragX: Double, dragY: Double): Boolean {
        // While a drag is active, every drag event moves the scroll, even with the pointer off the
        // bar.
        if (isDraggingScrollbar) { updateScrollFromMouse(mouseY); return true }
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY)
    }

    override fun mouseReleased(mouseX: Double, mouseY: Double, button: Int): Boolean {
        if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT && isDraggingScrollbar) { isDraggingScrollbar = false; return true }
        return super.mouseReleased(mouseX, mouseY, button)
    }

    /**
     * Maps the pointer's height on the track to a row: with 30 rows the maximum is 21, and halfway
     * down gives 0.5 * 21 = 10.5, which rounds to 11.
     */
    private fun updateScrollFromMouse(mouseY: Double) {
        val totalRows = (filteredItems.size + COLUMNS - 1) / COLUMNS
        val maxScroll = (totalRows - VIS_ROWS).coerceAtLeast(1)
        // Clamping to the track pins the scroll to the first or last row when the pointer goes
        // past either end.
        val pct = ((mouseY - gridY).coerceIn(0.0, barH.toDouble()) / barH)
        scroll = (pct * maxScroll).roundToInt().coerceIn(0, maxScroll)
    }

    override fun mouseScrolled(mouseX: Double, mouseY: Double, scrollX: Double, scrollY: Double): Boolean {
        val totalRows = (filteredItems.size + COLUMNS - 1) / COLUMNS
        val maxScroll = (totalRows - VIS_ROWS).coerceAtLeast(0)
        // Each wheel event moves exactly one row whatever its size, and a positive scrollY moves
        // up.
        if (maxScroll > 0) { scroll = (scroll + if (scrollY > 0) -1 else 1).coerceIn(0, maxScroll); return true }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY)
    }

    /**
     * The game keeps running while this screen is open.
     */
    override fun isPauseScreen() = false
}
