// Stand-in for Minecraft's GuiGraphics (stubs/): keeps what is drawn, so a screen can be read back.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public record Text(String text, float x, float y, int color) {
    }

    public record Fill(int x1, int y1, int x2, int y2, int color) {
    }

    public record Blit(ResourceLocation texture, int x, int y, float u, float v, float[] tint) {
    }

    public final List<Text> texts = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();
    public final List<Blit> blits = new ArrayList<>();
    public final List<List<Component>> tooltips = new ArrayList<>();
    private float[] color = {1, 1, 1, 1};

    public void drawString(String text, float x, float y, int color) {
        texts.add(new Text(text, x, y, color));
    }

    public void m_280137_(Font font, String text, int centerX, int y, int color) {
        drawString(text, centerX - font.m_92895_(text) / 2.0F, y, color);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        fills.add(new Fill(x1, y1, x2, y2, color));
    }

    /**
     * Keeps only texture, position, UV and a copy of the shader colour; the size and texture-size
     * arguments, which Minecraft uses to draw, are ignored here.
     */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                          int textureWidth, int textureHeight) {
        blits.add(new Blit(texture, x, y, u, v, color.clone()));
    }

    public void m_280246_(float r, float g, float b, float a) {
        color = new float[] {r, g, b, a};
    }

    public void m_280666_(Font font, List<Component> lines, int x, int y) {
        tooltips.add(lines);
    }
}
