// Stands in for the game's text laid out for drawing: the text as it is.
package net.minecraft.util;

public record FormattedCharSequence(String text) {
}
