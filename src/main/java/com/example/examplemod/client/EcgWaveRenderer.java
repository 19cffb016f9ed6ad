package com.example.examplemod.client;

import net.minecraft.client.gui.GuiGraphics;

/**
 * A heartbeat trace over a dim baseline, scrolling left as time passes.
 */
public final class EcgWaveRenderer {
    /** One beat every 48 pixels, scrolled 1 pixel every 20 ms: about 62 beats a minute. */
    private static final int BEAT_WIDTH = 48;
    private static final int MS_PER_PIXEL = 20;

    private EcgWaveRenderer() {
    }

    public static void draw(GuiGraphics g, int x, int y, int w, int h, long elapsedMs, int lineArgb, int dimArgb, int backgroundArgb) {
        g.m_280509_(x, y, x + w, y + h, backgroundArgb);
        int mid = y + h / 2;
        g.m_280509_(x, mid, x + w, mid + 1, dimArgb);

        // The first column joins from the baseline.
        int previousY = mid;
        for (int i = 0; i < w; i++) {
            // At 1,000 ms the scroll is 50 pixels, so column 0 is at phase 50 % 48 = 2. Larger
            // times shift each phase left.
            int phase = (int) ((i + elapsedMs / MS_PER_PIXEL) % BEAT_WIDTH);
            // h / 2 - 1 keeps the peak inside the box. For h 20 the amplitude is 9, so the peak
            // reaches y + 1.
            int traceY = mid - Math.round(beat(phase) * (h / 2 - 1));
            // Each column joins the previous one, so the spikes are unbroken lines.
            g.m_280509_(x + i, Math.min(previousY, traceY), x + i + 1, Math.max(previousY, traceY) + 1, lineArgb);
            previousY = traceY;
        }
    }

    /**
     * The trace's height, from -1 to 1, at a point of one beat: a small P wave, the QRS spike and
     * a T wave.
     */
    private static float beat(int phase) {
        if (phase >= 8 && phase < 12) return 0.15F;
        if (phase == 18) return -0.3F;
        if (phase == 19 || phase == 20) return 1.0F;
        if (phase == 21) return -0.5F;
        if (phase >= 30 && phase < 36) return 0.25F;
        return 0.0F;
    }
}
