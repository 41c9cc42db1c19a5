// Stand-in for Minecraft's SplashRenderer.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public class SplashRenderer {
    private final String splash;

    public SplashRenderer(String splash) {
        this.splash = splash;
    }

    public void render(GuiGraphics graphics, int screenWidth, Font font, int color) {
        // Untilted, unpulsing text, unlike Minecraft's splash.
        graphics.drawCenteredString(font, splash, screenWidth / 2 + 123, 61, 0xFFFF00 | color);
    }
}
