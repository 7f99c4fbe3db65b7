// Stands in for the game's screen: its size, font and widgets, drawn and given input as the game does.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public abstract class Screen {
    protected Minecraft minecraft;
    protected Font font;
    public int width, height;
    private final List<EditBox> widgets = new ArrayList<>();
    private EditBox focused;

    protected Screen(Component title) {
    }

    /** Opening the screen and resizing the window both come here: the widgets are built anew. */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        widgets.clear();
        focused = null;
        init();
    }

    protected void init() {
    }

    protected <T extends EditBox> T addRenderableWidget(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        renderBackground(g, mouseX, mouseY, partialTick);
        for (EditBox widget : widgets) widget.render(g, mouseX, mouseY, partialTick);
    }

    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.fill(0, 0, width, height, 0x80101010);
    }

    /** The widget that takes the click gets the keyboard. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (EditBox widget : widgets) {
            if (widget.mouseClicked(mouseX, mouseY, button)) {
                focused = widget;
                return true;
            }
        }
        return false;
    }

    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) { return false; }

    public boolean mouseReleased(double mouseX, double mouseY, int button) { return false; }

    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) { return false; }

    /** Esc closes the screen; other keys go to the focused widget. */
    public boolean keyPressed(int key, int scanCode, int modifiers) {
        if (key != GLFW.GLFW_KEY_ESCAPE) return focused != null && focused.keyPressed(key, scanCode, modifiers);
        minecraft.setScreen(null);
        return true;
    }

    public boolean charTyped(char c, int modifiers) { return focused != null && focused.charTyped(c, modifiers); }

    public boolean isPauseScreen() { return true; }
}
