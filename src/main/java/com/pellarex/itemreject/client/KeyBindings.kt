/*
 * Defines one key mapping, bound to B by default, and passes it to NeoForge's key-mapping
 * registration event.
 */
package com.pellarex.itemreject.client

import com.mojang.blaze3d.platform.InputConstants
import net.minecraft.client.KeyMapping
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent
import org.lwjgl.glfw.GLFW

object KeyBindings {

    /**
     * The two strings are translation keys for the binding's name and its controls category.
     */
    val OPEN_FILTER: KeyMapping = KeyMapping(
        "key.item_reject.open_filter",
        InputConstants.Type.KEYSYM,
        GLFW.GLFW_KEY_B,
        "key.categories.item_reject"
    )

    fun register(event: RegisterKeyMappingsEvent) {
        event.register(OPEN_FILTER)

    }
}
