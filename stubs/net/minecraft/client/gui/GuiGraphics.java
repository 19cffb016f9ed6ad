// Stand-in for GuiGraphics: records what it is asked to draw, in screen coordinates after the pose.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.joml.Vector3f;

public class GuiGraphics {
    public record Drawn(String kind, float x1, float y1, float x2, float y2, int argb, String text) { }

    public final List<Drawn> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();
    private int color = 0xFFFFFFFF;

    public PoseStack m_280168_() { return pose; }

    public void record(String kind, float x1, float y1, float x2, float y2, int argb, String text) {
        Vector3f from = pose.pose().transformPosition(x1, y1, 0, new Vector3f());
        Vector3f to = pose.pose().transformPosition(x2, y2, 0, new Vector3f());
        drawn.add(new Drawn(kind, from.x, from.y, to.x, to.y, argb, text));
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) { record("fill", x1, y1, x2, y2, argb, null); }

    /**
     * The shadow flag is ignored here, whereas the game draws an offset dark copy of the text when
     * it is true.
     */
    public int m_280056_(Font font, String text, int x, int y, int argb, boolean shadow) {
        record("text", x, y, x + font.m_92895_(text), y + font.f_92710_, argb, text);
        return x + font.m_92895_(text);
    }

    public int m_280614_(Font font, Component text, int x, int y, int argb, boolean shadow) {
        return m_280056_(font, text.m_6111_(), x, y, argb, shadow);
    }

    /**
     * Both calls are no-ops here, so recorded draws are never clipped, unlike the game's scissor
     * region.
     */
    public void m_280588_(int x1, int y1, int x2, int y2) { }
    public void m_280618_() { }

    public void m_280246_(float red, float green, float blue, float alpha) {
        color = (int) (alpha * 255) << 24 | (int) (red * 255) << 16 | (int) (green * 255) << 8 | (int) (blue * 255);
    }

    public void m_280411_(ResourceLocation texture, int x, int y, int w, int h, float u, float v, int uw, int vh, int texW, int texH) {
        record("texture", x, y, x + w, y + h, color, texture.toString());
    }

    public void m_280159_(int x, int y, int z, int w, int h, TextureAtlasSprite sprite) {
        record("texture", x, y, x + w, y + h, color, sprite.name().toString());
    }
}
