// Stands in for the game's font: GuiGraphics does the drawing, so the type alone is needed.
package net.minecraft.client.gui;

public class Font {
}
