// Stands in for the game's text field: takes a left click inside it, then typed characters and Backspace.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class EditBox {
    private final Font font;
    private final int x, y, width, height;
    private String value = "";
    private Component hint;
    private int maxLength = 32;
    private boolean bordered = true;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        this.font = font;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setHint(Component hint) { this.hint = hint; }

    public void setMaxLength(int maxLength) { this.maxLength = maxLength; }

    public void setBordered(boolean bordered) { this.bordered = bordered; }

    public void setResponder(Consumer<String> responder) { this.responder = responder; }

    public String getValue() { return value; }

    public void setValue(String value) {
        this.value = value;
        if (responder != null) responder.accept(value);
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return button == 0 && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public boolean charTyped(char c, int modifiers) {
        // Takes any character, even when unfocused, where the game's EditBox also needs focus and
        // drops characters chat disallows.
        if (value.length() < maxLength) setValue(value + c);
        return true;
    }

    public boolean keyPressed(int key, int scanCode, int modifiers) {
        // Handles only Backspace, always at the end, where the game's field edits at its cursor
        // and handles arrows and Delete.
        if (key != GLFW.GLFW_KEY_BACKSPACE) return false;
        if (!value.isEmpty()) setValue(value.substring(0, value.length() - 1));
        return true;
    }

    /** The value, or the hint while it is empty. */
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        if (bordered) g.fill(x - 1, y - 1, x + width + 1, y + height + 1, 0xFFA0A0A0);
        int textX = bordered ? x + 4 : x, textY = bordered ? y + (height - 8) / 2 : y;
        if (!value.isEmpty()) g.drawString(font, value, textX, textY, 0xE0E0E0);
        else if (hint != null) g.drawString(font, hint.getString(), textX, textY, 0x808080);
    }
}
