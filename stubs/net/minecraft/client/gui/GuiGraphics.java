// Stand-in for Minecraft's GuiGraphics.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public final List<String> drawnText = new ArrayList<>();

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawnText.add(text);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawCenteredString(font, text.getString(), x, y, color);
    }

    /**
     * Draws nothing here; Minecraft fills the rectangle.
     */
    public void fill(int minX, int minY, int maxX, int maxY, int color) {
    }
}
