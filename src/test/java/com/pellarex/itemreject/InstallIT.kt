/*
 * Opens the built jar and checks its entries: the mod class, the mods.toml naming the mod id, and
 * the English language file with the key name and its category. It also checks that no class from
 * the net, com/mojang or example packages was packed.
 */
package com.pellarex.itemreject

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.util.jar.JarFile

/** Runs on the packaged jar, as the game would load it. */
class InstallIT {
    @Test
    fun `the jar holds the mod, its mods toml and key names, and nothing of the stand-ins or the example`() {
        // A relative path, so the test must run from the project folder after the jar is built
        // into target/; otherwise JarFile throws.
        val jar = JarFile("target/item_reject-1.0.0.jar")
        val names = jar.entries().toList().map { it.name }
        fun read(name: String) = jar.getInputStream(jar.getEntry(name)).reader().readText()
        assertTrue("com/pellarex/itemreject/ItemReject.class" in names)
        // Comparing with an empty list puts any stray names into the failure message.
        assertEquals(listOf<String>(), names.filter { it.startsWith("net/") || it.startsWith("com/mojang/") || it.startsWith("example/") })
        assertTrue("modId = \"item_reject\"" in read("META-INF/neoforge.mods.toml"))
        val lang = read("assets/item_reject/lang/en_us.json")
        assertTrue("\"key.item_reject.open_filter\"" in lang && "\"key.categories.item_reject\"" in lang)
    }
}
