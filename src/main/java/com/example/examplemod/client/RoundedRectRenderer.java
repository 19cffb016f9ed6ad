package com.example.examplemod.client;

import net.minecraft.client.gui.GuiGraphics;

/**
 * Rectangles with rounded corners, built from plain fills.
 */
public final class RoundedRectRenderer {
    private RoundedRectRenderer() {
    }

    /**
     * Height must be at least twice the radius, or the corner rows overlap the band.
     */
    public static void fill(GuiGraphics g, int x, int y, int width, int height, int radius, int argb) {
        // The band between the corner rows. With radius 0 it is the whole rectangle and the loop
        // draws nothing.
        g.m_280509_(x, y + radius, x + width, y + height - radius, argb);
        for (int row = 0; row < radius; row++) {
            int inset = inset(row, radius);
            // Each top corner row is mirrored at the bottom.
            g.m_280509_(x + inset, y + row, x + width - inset, y + row + 1, argb);
            g.m_280509_(x + inset, y + height - row - 1, x + width - inset, y + height - row, argb);
        }
    }

    /** A 1 pixel outline of the same shape as {@link #fill}. */
    public static void border(GuiGraphics g, int x, int y, int width, int height, int radius, int argb) {
        // The top and bottom edges run between the row-0 insets. The sides begin only after the
        // corner rows.
        int edgeInset = inset(0, radius);
        g.m_280509_(x + edgeInset, y, x + width - edgeInset, y + 1, argb);
        g.m_280509_(x + edgeInset, y + height - 1, x + width - edgeInset, y + height, argb);
        g.m_280509_(x, y + radius, x + 1, y + height - radius, argb);
        g.m_280509_(x + width - 1, y + radius, x + width, y + height - radius, argb);
        // Each corner row reaches back to the row before's inset, so the curve has no gaps.
        for (int row = 1; row < radius; row++) {
            int inset = inset(row, radius);
            // For radius 4: row 1 is inset 1 and reaches 2, row 2 is inset 0 and reaches 1, and
            // row 3 is inset 0 and reaches 1.
            int reach = Math.max(inset + 1, inset(row - 1, radius));
            for (int rowY : new int[] {y + row, y + height - row - 1}) {
                g.m_280509_(x + inset, rowY, x + reach, rowY + 1, argb);
                g.m_280509_(x + width - reach, rowY, x + width - inset, rowY + 1, argb);
            }
        }
    }

    /** How far in a corner's rows are drawn, from the edge inwards; a radius of 4 gives 2, 1, 0, 0. */
    private static int inset(int row, int radius) {
        double fromCentre = radius - row - 0.5;
        // With radius 0 the square root is NaN, which Math.round turns into 0, so the inset is 0.
        return radius - (int) Math.round(Math.sqrt(radius * radius - fromCentre * fromCentre));
    }
}
