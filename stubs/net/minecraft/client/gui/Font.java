// Stand-in for Minecraft's Font.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import org.joml.Matrix4f;

public class Font {
    public final int lineHeight = 9;
    public final List<String> drawn = new ArrayList<>();

    public int width(String text) {
        // Each character counts as 6 pixels here; Minecraft's Font adds each glyph's real width.
        return text.length() * 6;
    }

    public int drawInBatch(Component text, float x, float y, int color, boolean dropShadow, Matrix4f pose,
            MultiBufferSource buffer, DisplayMode mode, int backgroundColor, int packedLight) {
        String string = text.getString();
        drawn.add(string);
        return (int) x + width(string);
    }

    public enum DisplayMode {
        NORMAL
    }
}
