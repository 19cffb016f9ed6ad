/*
 * Holds at most one ID card on the client and times its animation from the wall clock. show
 * replaces any current card with a new one that lasts five seconds. getActiveCard drops the card
 * lazily once it has expired, so callers never see a stale one.
 */
package com.example.examplemod.client;

import com.example.examplemod.card.PlayerCardData;

import javax.annotation.Nullable;

public final class CitizenIdCardManager {
    public static final long DISPLAY_DURATION_MS = 5_000L;
    private static final long FADE_IN_MS = 250L;

    private static CitizenIdCard activeCard;

    private CitizenIdCardManager() {
    }

    public static void show(PlayerCardData data) {
        long now = System.currentTimeMillis();
        activeCard = new CitizenIdCard(data, now, now + DISPLAY_DURATION_MS);
    }

    @Nullable
    public static CitizenIdCard getActiveCard() {
        if (activeCard == null) return null;
        if (System.currentTimeMillis() >= activeCard.expiresAtMs()) {
            activeCard = null;
            return null;
        }
        return activeCard;
    }

    public record CitizenIdCard(PlayerCardData data, long shownAtMs, long expiresAtMs) {
        public float fadeAlpha() {
            long now = System.currentTimeMillis();
            long remaining = expiresAtMs - now;
            // Fades out over the last 500 ms; with 250 ms left, out-alpha is 250 / 500 = 0.5, and
            // it clamps at 0 past expiry.
            float outAlpha = remaining > 500 ? 1.0F : Math.max(0.0F, remaining / 500.0F);
            float inAlpha = (now - shownAtMs) < FADE_IN_MS
                    ? (now - shownAtMs) / (float) FADE_IN_MS
                    : 1.0F;
            // The lower of the two ramps wins, so a card shown very briefly is limited by
            // whichever of fade-in or fade-out is further along.
            return Math.min(inAlpha, outAlpha);
        }

        public float scale() {
            long elapsed = System.currentTimeMillis() - shownAtMs;
            if (elapsed >= FADE_IN_MS) return 1.0F;
            // Eases from 0.92 to 1.0 over the 250 ms fade-in; at 125 ms the result is 0.92 + 0.08
            // * 0.5 = 0.96.
            return 0.92F + 0.08F * (elapsed / (float) FADE_IN_MS);
        }
    }
}
