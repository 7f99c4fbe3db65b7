// Stands in for the game's renderer: draws on a picture the size of the screen and keeps each string drawn.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    /** Each string drawn, in order, without its formatting codes (§ and the character after it). */
    public final List<String> strings = new ArrayList<>();
    public final BufferedImage image;
    private final Graphics2D graphics;

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
        graphics.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 9));
    }

    public void fill(int x1, int y1, int x2, int y2, int argb) {
        graphics.setColor(new Color(argb, true));
        graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public void enableScissor(int x1, int y1, int x2, int y2) { graphics.setClip(x1, y1, x2 - x1, y2 - y1); }

    public void disableScissor() { graphics.setClip(null); }

    /** Text 8 pixels high with its top at y, in an opaque RGB colour. */
    public void drawString(Font font, String text, int x, int y, int rgb) {
        // Formatting codes are stripped here, not applied as the game does, and nothing is
        // returned, where the game's drawString returns the drawn width.
        String plain = text.replaceAll("§.", "");
        strings.add(plain);
        graphics.setColor(new Color(rgb));
        graphics.drawString(plain, x, y + 8);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int rgb) {
        drawString(font, text, x - width(text) / 2, y, rgb);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int rgb) {
        drawCenteredString(font, text.getString(), x, y, rgb);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        // Fills a square coloured from the id's hash, where the game draws the item's model.
        fill(x, y, x + 16, y + 16, BuiltInRegistries.ITEM.getKey(stack.getItem()).hashCode() | 0xFF000000);
    }

    public void renderTooltip(Font font, List<FormattedCharSequence> lines, int mouseX, int mouseY) {
        int x = mouseX + 12, y = mouseY - 12;
        int w = lines.stream().mapToInt(line -> width(line.text())).max().orElse(0);
        fill(x - 3, y - 3, x + w + 3, y + lines.size() * 10 + 1, 0xF0100010);
        for (int i = 0; i < lines.size(); i++) drawString(font, lines.get(i).text(), x, y + i * 10, 0xFFFFFF);
    }

    public void save(File file) throws IOException { ImageIO.write(image, "png", file); }

    private int width(String text) { return graphics.getFontMetrics().stringWidth(text.replaceAll("§.", "")); }
}
