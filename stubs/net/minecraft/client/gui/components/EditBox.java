// Stands in for the game's text field: typed characters and Backspace change its value.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private Component hint;
    private int maxLength = 32;
    private boolean bordered = true;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height);
        this.font = font;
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

    @Override
    public boolean charTyped(char c, int modifiers) {
        if (value.length() < maxLength) setValue(value + c);
        return true;
    }

    @Override
    public boolean keyPressed(int key, int scanCode, int modifiers) {
        if (key != GLFW.GLFW_KEY_BACKSPACE) return false;
        if (!value.isEmpty()) setValue(value.substring(0, value.length() - 1));
        return true;
    }

    /** The value, or the hint while it is empty. */
    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        if (bordered) g.fill(x - 1, y - 1, x + width + 1, y + height + 1, 0xFFA0A0A0);
        int textX = bordered ? x + 4 : x, textY = bordered ? y + (height - 8) / 2 : y;
        if (!value.isEmpty()) g.drawString(font, value, textX, textY, 0xE0E0E0);
        else if (hint != null) g.drawString(font, hint.getString(), textX, textY, 0x808080);
    }
}
