/*
 * Draws a player's active effects as a row of icons, each on a dark backing square. The alpha is
 * applied before drawing the row and reset to 1 afterwards.
 */
package com.example.examplemod.client;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.MobEffectTextureManager;
import net.minecraft.world.effect.MobEffectInstance;

/**
 * Active effects as the game's effect icons, in a row.
 */
public final class EffectIconRenderer {
    private static final int ICON_SIZE = 12;
    /**
     * One pixel of space between icons gives a 13 pixel step. Eight icons span 7 × 13 + 12 = 103
     * pixels.
     */
    private static final int ICON_STEP = ICON_SIZE + 1;
    /** The card's effects strip is 108 pixels wide, room for 8 icons. */
    private static final int MAX_ICONS = 8;
    private static final int ICON_BACKING = 0x0a0a08;

    private EffectIconRenderer() {
    }

    public static void drawEffects(GuiGraphics g, List<MobEffectInstance> effects, int x, int y, float alpha, int alphaBits) {
        MobEffectTextureManager textures = Minecraft.m_91087_().m_91306_();
        // Applies the card's alpha to the icons drawn in the loop.
        g.m_280246_(1.0F, 1.0F, 1.0F, alpha);
        // Effects past the eighth are not drawn.
        for (int i = 0; i < Math.min(effects.size(), MAX_ICONS); i++) {
            int iconX = x + i * ICON_STEP;
            // alphaBits is expected to already hold the alpha in the top byte, which is ORed onto
            // the backing's RGB.
            g.m_280509_(iconX, y, iconX + ICON_SIZE, y + ICON_SIZE, alphaBits | ICON_BACKING);
            g.m_280159_(iconX, y, 0, ICON_SIZE, ICON_SIZE, textures.m_118732_(effects.get(i).m_19544_()));
        }
        // Restores all four values to 1, so whatever is drawn after this method is not left at the
        // card's alpha.
        g.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
    }
}
