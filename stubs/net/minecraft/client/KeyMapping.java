// Stands in for the game's key mapping: a key that counts its presses until they are taken.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final int key;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.key = key;
    }

    public int getKey() { return key; }

    public void click() { clickCount++; }

    /** Takes one counted press, if there is one. */
    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
