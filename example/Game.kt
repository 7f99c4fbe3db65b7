// The game's and the loader's part, played on the stand-ins of stubs/: builds the mod as the loader
// does, posts its events, and plays the commands read from standard input, one a line.
package example

import com.pellarex.itemreject.ItemReject
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphics
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.item.ItemEntity
import net.minecraft.world.item.ItemStack
import net.neoforged.bus.api.BusBuilder
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent
import net.neoforged.neoforge.client.event.ClientTickEvent
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent
import net.neoforged.neoforge.common.NeoForge
import net.neoforged.neoforge.common.util.TriState
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent
import org.apache.logging.log4j.Level
import org.apache.logging.log4j.core.config.Configurator
import org.lwjgl.glfw.GLFW
import java.io.File

/**
 * Holds one client and one mod bus for every command; init builds the mod on modBus and then posts
 * the key mapping and common setup events there, in that order, before any command can run.
 */
class Game {
    val minecraft: Minecraft = Minecraft.getInstance()
    /**
     * Load-time events go on this bus, while the tick and pickup events go on NeoForge.EVENT_BUS,
     * so handlers must be on the right bus to see them.
     */
    val modBus = BusBuilder.builder().build()
    /**
     * The cursor used only by render: set by "move", or directly by the tests before a render.
     */
    var mouseX = 0
    var mouseY = 0

    init {
        ItemReject(modBus)
        // The mod can add its mappings to minecraft.keyMappings, the list keyPress scans when no
        // screen is open, so this has to come before any "key" command.
        modBus.post(RegisterKeyMappingsEvent(minecraft.keyMappings))
        // Posted once here; posting it again later runs start-up once more.
        modBus.post(FMLCommonSetupEvent())
    }

    /** Plays one command, then a client tick; throws IllegalArgumentException on a command it can't read. */
    fun play(line: String) {
        // Runs of spaces count as one, so "click  240 121" gives the words click, 240 and 121.
        val words = line.trim().split(Regex("\\s+"))
        // A missing or non-numeric word throws, which main reports; for example "click 240" fails
        // at number(2).
        fun number(i: Int) = words.getOrNull(i)?.toDoubleOrNull() ?: throw IllegalArgumentException("a number is missing")
        // Read once before the command; screen commands do nothing when no screen is open, since
        // the call is then skipped.
        val screen = minecraft.screen
        // Mouse commands take GUI coordinates x y; click's optional third word is the button, 0 by
        // default, while drag and release always use button 0.
        when (words[0]) {
            "key" -> minecraft.keyPress(keyCode(words.getOrElse(1) { "" }))
            "type" -> line.trim().removePrefix("type").trim().forEach { screen?.charTyped(it, 0) }
            "click" -> screen?.mouseClicked(number(1), number(2), words.getOrNull(3)?.toIntOrNull() ?: 0)
            "drag" -> screen?.mouseDragged(number(1), number(2), 0, 0.0, 0.0)
            "release" -> screen?.mouseReleased(number(1), number(2), 0)
            "scroll" -> screen?.mouseScrolled(number(1), number(2), 0.0, number(3))
            "move" -> { mouseX = number(1).toInt(); mouseY = number(2).toInt() }
            "resize" -> minecraft.resizeDisplay(number(1).toInt(), number(2).toInt())
            "render" -> render().run {
                // The picture goes to the named file, screen.png by default, then each string
                // drawn is printed in drawing order.
                save(File(words.getOrElse(1) { "screen.png" }))
                strings.forEach(::println)
            }
            "pickup" -> {
                // An unknown or unparsable id falls back to the registry's default item, air, so
                // this always builds an entity.
                val entity = ItemEntity(ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.tryParse(words.getOrElse(1) { "" }))))
                // Only FALSE counts as a refusal; TRUE and DEFAULT both print "picked up". The
                // delay is read after the event, so it shows what the handlers set.
                println(if (pickup(entity) == TriState.FALSE) "refused, pickup delay ${entity.pickUpDelay}" else "picked up")
            }
            else -> throw IllegalArgumentException("unknown command")
        }
        // Posted after every command, even one that did nothing, so a press counted during "key"
        // can be taken in this same call.
        NeoForge.EVENT_BUS.post(ClientTickEvent.Post())
    }

    /**
     * A new GuiGraphics each call, so strings holds only this frame's text; with no screen open
     * the picture stays empty and strings is empty.
     */
    fun render() = GuiGraphics(minecraft.guiWidth, minecraft.guiHeight).also { minecraft.screen?.render(it, mouseX, mouseY, 0f) }

    /** A player touches the dropped item: the answer to the pickup event. */
    fun pickup(entity: ItemEntity): TriState = NeoForge.EVENT_BUS.post(ItemEntityPickupEvent.Pre(entity)).canPickup()

    // GLFW's codes for letters are their upper-case character codes.
    private fun keyCode(name: String) = when {
        name == "ESCAPE" -> GLFW.GLFW_KEY_ESCAPE
        name == "BACKSPACE" -> GLFW.GLFW_KEY_BACKSPACE
        // "b" and "B" both give 'B', code 66, which is GLFW_KEY_B; any longer name other than the
        // two above throws.
        name.length == 1 && name[0].uppercaseChar() in 'A'..'Z' -> name[0].uppercaseChar().code
        else -> throw IllegalArgumentException("unknown key")
    }
}

/**
 * Reads lines until end of input and skips blank ones; after each played line, even a skipped one,
 * it prints the open screen's class name.
 */
fun main() {
    Configurator.setRootLevel(Level.INFO)
    val game = Game()
    generateSequence(::readLine).filter { it.isNotBlank() }.forEach { line ->
        try {
            game.play(line)
        } catch (e: IllegalArgumentException) {
            // Only IllegalArgumentException is caught, so any other exception ends the run; for
            // example "click 240" prints "skipped 'click 240': a number is missing".
            println("skipped '$line': ${e.message}")
        }
        // "none" when no screen is open.
        println("screen: " + (game.minecraft.screen?.javaClass?.simpleName ?: "none"))
    }
}
