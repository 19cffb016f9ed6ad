/*
 * Draws the card's health, armor and food bars. Each public method turns its stat into a fraction
 * of full and passes it, with its own colour, to drawBar. drawBar paints the whole track first,
 * then the filled width over it, then cuts one-pixel gaps at each tenth of the width inside the
 * fill.
 */
package com.example.examplemod.client;

import net.minecraft.client.gui.GuiGraphics;

/**
 * The card's stat bars: a dark track, filled in proportion and cut into segments.
 */
public final class TacticalBarRenderer {
    private static final int SEGMENTS = 10;
    /** Armor and food both run from 0 to 20. */
    private static final float STAT_MAX = 20.0F;
    private static final int TRACK = 0x1a1a14;
    private static final int HEALTH = 0xcc4444;
    private static final int ARMOR = 0x8a9aa8;
    private static final int FOOD = 0xc8a050;

    private TacticalBarRenderer() {
    }

    public static void drawHealthBar(GuiGraphics g, float health, float maxHealth, int x, int y, int w, int h, float alpha) {
        // A maxHealth of zero or less gives an empty bar instead of a division by zero.
        drawBar(g, maxHealth > 0 ? health / maxHealth : 0, x, y, w, h, alpha, HEALTH);
    }

    public static void drawArmorBar(GuiGraphics g, int armor, int x, int y, int w, int h, float alpha) {
        drawBar(g, armor / STAT_MAX, x, y, w, h, alpha, ARMOR);
    }

    public static void drawFoodBar(GuiGraphics g, int food, int x, int y, int w, int h, float alpha) {
        drawBar(g, food / STAT_MAX, x, y, w, h, alpha, FOOD);
    }

    private static void drawBar(GuiGraphics g, float fraction, int x, int y, int w, int h, float alpha, int rgb) {
        // Puts the alpha into the top byte: an alpha of 1 gives 255 << 24.
        int alphaBits = (int) (alpha * 255) << 24;
        // The fraction is clamped to 0..1 before rounding. For example, health 5 of 20 on a 40
        // pixel bar gives 0.25 × 40 = 10 pixels.
        int filled = Math.round(w * Math.max(0.0F, Math.min(1.0F, fraction)));
        g.m_280509_(x, y, x + w, y + h, alphaBits | TRACK);
        g.m_280509_(x, y, x + filled, y + h, alphaBits | rgb);
        // Track-coloured gaps between segments, over the filled part only.
        for (int i = 1; i < SEGMENTS; i++) {
            // On a 40 pixel bar the gaps fall at 4, 8, …, 36. With 10 pixels filled, only the gaps
            // at 4 and 8 are drawn.
            int gapX = x + w * i / SEGMENTS;
            if (gapX < x + filled) {
                g.m_280509_(gapX, y, gapX + 1, y + h, alphaBits | TRACK);
            }
        }
    }
}
