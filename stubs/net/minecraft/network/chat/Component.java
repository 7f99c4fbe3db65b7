// Stands in for the game's text component: a plain string.
package net.minecraft.network.chat;

import net.minecraft.util.FormattedCharSequence;

public final class Component {
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    /**
     * Unlike the game's styled MutableComponent, this carries text only.
     */
    public static Component literal(String text) {
        return new Component(text);
    }

    public static Component empty() {
        return new Component("");
    }

    public String getString() {
        return text;
    }

    public FormattedCharSequence getVisualOrderText() {
        return new FormattedCharSequence(text);
    }
}
