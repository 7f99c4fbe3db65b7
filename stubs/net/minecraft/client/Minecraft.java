// Stands in for the game client: the open screen, the GUI size, the font and the key mappings.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public Screen screen;
    public int guiWidth = 640;
    public int guiHeight = 360;

    public static Minecraft getInstance() { return INSTANCE; }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, guiWidth, guiHeight);
    }

    public void resizeDisplay(int width, int height) {
        guiWidth = width;
        guiHeight = height;
        setScreen(screen);
    }

    /** A key press goes to the open screen, or else to the key mappings. */
    public void keyPress(int key) {
        if (screen != null) {
            screen.keyPressed(key, 0, 0);
            return;
        }
        for (KeyMapping mapping : keyMappings) {
            if (mapping.getKey() == key) mapping.click();
        }
    }
}
