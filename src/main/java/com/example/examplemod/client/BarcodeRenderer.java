package com.example.examplemod.client;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.gui.GuiGraphics;

/**
 * A barcode of a text on a quiet background: guard bars "101" at each end and nine modules a
 * character (a dark one, the character's seven low bits, a light one), spread across the width.
 */
public final class BarcodeRenderer {
    private static final Pattern BAR = Pattern.compile("1+");

    private BarcodeRenderer() {
    }

    /**
     * The quiet background covers the whole box. Bars stay 1 pixel inside it at top and bottom.
     */
    public static void draw(GuiGraphics g, String text, int x, int y, int w, int h, int inkArgb, int quietArgb) {
        g.m_280509_(x, y, x + w, y + h, quietArgb);
        StringBuilder modules = new StringBuilder("101");
        for (char c : text.toCharArray()) {
            // 'A' is 65, binary 1000001, so it adds the modules 110000010. Only the low seven bits
            // count, so characters above 127 can share a pattern.
            modules.append('1').append(String.format("%7s", Integer.toBinaryString(c & 0x7F)).replace(' ', '0')).append('0');
        }
        modules.append("101");
        // Each run of dark modules is one bar.
        Matcher bar = BAR.matcher(modules);
        while (bar.find()) {
            // Positions are scaled by integer division, so bars can differ by a pixel. "AB-123456"
            // gives 87 modules over 140 pixels.
            g.m_280509_(x + bar.start() * w / modules.length(), y + 1, x + bar.end() * w / modules.length(), y + h - 1, inkArgb);
        }
    }
}
