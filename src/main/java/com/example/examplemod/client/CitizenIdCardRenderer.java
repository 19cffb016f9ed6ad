/*
 * Draws the active ID card as a scaled, fading panel over GUI screens or the HUD. render gets the
 * card from CitizenIdCardManager, chooses a placement, and pushes a pose so later drawing uses
 * card-local coordinates from (0,0) to (164,120). It then paints layers back to front: shadow,
 * background, header, player preview, dog tag, details, footer, scan line and border. Each colour
 * is ORed with alpha bits from the card's fade, so the whole card fades as one. The player preview
 * briefly leaves card space to draw the entity in screen coordinates, then rebuilds the same
 * transform.
 */
package com.example.examplemod.client;

import com.example.examplemod.card.PlayerCardData;
import com.example.examplemod.client.CitizenIdCardManager.CitizenIdCard;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;

public final class CitizenIdCardRenderer {
    private static final int CARD_WIDTH = 164;
    private static final int HEADER_HEIGHT = 13;
    private static final int PREVIEW_WIDTH = 36;
    private static final int PREVIEW_HEIGHT = 56;
    private static final int PREVIEW_SCALE = 28;
    private static final int LEFT_COL_WIDTH = 46;
    private static final int LABEL_COL_WIDTH = 38;
    private static final int ICON_GAP = 8;
    private static final int ROW_HEIGHT = 10;
    private static final int TEXT_LINE_HEIGHT = 9;
    private static final int STATUS_LINES = 2;
    private static final int STATUS_ICON_SIZE = 12;
    private static final int BAR_WIDTH = 38;
    private static final int BAR_HEIGHT = 6;
    private static final int PADDING = 5;
    private static final int CORNER_RADIUS = 4;
    private static final int ECG_HEIGHT = 14;
    private static final int BARCODE_HEIGHT = 12;
    private static final int FOOTER_SIDE_INSET = 10;
    private static final int FOOTER_GAP = 1;
    private static final int FOOTER_TOP_GAP = 4;
    private static final int FOOTER_TOTAL_HEIGHT = ECG_HEIGHT + FOOTER_GAP + BARCODE_HEIGHT;
    private static final int STATUS_ROW_Y = 69;
    /**
     * The footer starts at y 91; with ECG 14, gap 1 and barcode 12 it ends at 118, two pixels
     * inside the 120-high card.
     */
    private static final int FOOTER_Y = 91;
    private static final int CARD_HEIGHT = 120;
    private static final int PREVIEW_X = 6;
    private static final int PREVIEW_Y = 18;

    /**
     * Colours are plain 24-bit RGB; each draw ORs in alphaBits to supply the top byte.
     */
    private static final int BG_DARK = 0x141410;
    private static final int BG_PANEL = 0x22221c;
    private static final int BG_OLIVE = 0x2e3226;
    private static final int BORDER_DARK = 0x3a3a32;
    private static final int AMBER = 0xc8a050;
    private static final int AMBER_DIM = 0x8a7040;
    private static final int TAN = 0xa89870;
    private static final int TEXT_BRIGHT = 0xe0dcc8;
    private static final int LABEL_COLOR = 0x7a7568;
    private static final int HUD_GREEN = 0x7aaa5a;
    private static final int ECG_DIM = 0x3a5a30;
    private static final int BARCODE_QUIET = 0xd8d4c8;
    private static final int BARCODE_INK = 0x141410;
    private static final int LIVE_RED = 0xcc4444;

    private CitizenIdCardRenderer() {
    }

    public static void render(GuiGraphics graphics) {
        render(graphics, Minecraft.m_91087_().f_91080_);
    }

    public static void render(GuiGraphics graphics, @Nullable Screen screen) {
        // Returns null once the five seconds are up, which also clears the manager's card, so
        // nothing is drawn after expiry.
        CitizenIdCard card = CitizenIdCardManager.getActiveCard();
        if (card == null) return;

        Minecraft mc = Minecraft.m_91087_();
        int screenWidth = mc.m_91268_().m_85445_();
        // Grows from 0.92 to full size over the fade-in.
        float baseScale = card.scale();
        CardPlacement placement = computePlacement(screen, screenWidth, baseScale);

        // Pushes a pose that moves the origin to the placement centre, scales there, then shifts
        // back by half the card size, so the card scales around its own centre.
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(placement.centerX(), placement.centerY(), 0.0F);
        graphics.m_280168_().m_85841_(placement.scale(), placement.scale(), 1.0F);
        graphics.m_280168_().m_252880_(-CARD_WIDTH / 2.0F, -CARD_HEIGHT / 2.0F, 0.0F);

        // Fade alpha from 0 to 1 becomes the top byte of an ARGB colour; at 0.5, (int) 127.5 =
        // 127, giving 0x7F000000.
        int alphaBits = (int) (card.fadeAlpha() * 255) << 24;
        PlayerCardData data = card.data();
        // The bar and effect renderers take the fade as a float rather than as packed bits.
        float alpha = card.fadeAlpha();

        // Order matters: each layer overdraws the one before it, and the border comes last so it
        // stays on top.
        drawShadow(graphics, alphaBits);
        drawTacticalBackground(graphics, alphaBits);
        drawHeader(graphics, alphaBits);
        drawPlayerPreview(graphics, data.playerId(), alphaBits, placement, card.shownAtMs());
        drawDogTag(graphics, alphaBits);
        drawDetails(graphics, mc, data, alpha, alphaBits);
        drawMonitoringFooter(graphics, card, data, alphaBits);
        drawScanLine(graphics, card);
        RoundedRectRenderer.border(graphics, 0, 0, CARD_WIDTH, CARD_HEIGHT, CORNER_RADIUS, alphaBits | AMBER_DIM);

        // Pops the pose pushed at the start; drawPlayerPreview re-pushes its own, so this single
        // pop balances the stack.
        graphics.m_280168_().m_85849_();
    }

    private static CardPlacement computePlacement(@Nullable Screen screen, int screenWidth, float baseScale) {
        float scale = baseScale;
        int scaledW = Math.round(CARD_WIDTH * scale);
        int scaledH = Math.round(CARD_HEIGHT * scale);

        // For container screens, the code tries placing the card above the panel, then to its
        // right, then to its left, and finally falls back to a smaller card pinned to the top.
        if (screen instanceof AbstractContainerScreen<?> container) {
            int guiTop = container.getGuiTop();
            int guiLeft = container.getGuiLeft();
            // Assumes the panel is centred, so the right margin mirrors guiLeft; for screenWidth
            // 480 and guiLeft 152, guiWidth is 176.
            int guiWidth = screenWidth - guiLeft * 2;
            int margin = 8;

            // Example: guiTop 100 at scale 1 gives scaledH 120 and topY 100 - 120 - 8 = -28, which
            // is under 4, so the above slot is rejected.
            int topY = guiTop - scaledH - margin;
            if (topY >= 4) {
                return new CardPlacement(screenWidth / 2.0F, topY + scaledH / 2.0F, scale);
            }

            // With screenWidth 480, guiLeft 152, guiWidth 176 and scaledW 164, the centre is 152 +
            // 176 + 8 + 82 = 418; the right edge at 500 exceeds 476, so this slot fails too.
            float rightCenterX = guiLeft + guiWidth + margin + scaledW / 2.0F;
            if (rightCenterX + scaledW / 2.0F <= screenWidth - 4) {
                return new CardPlacement(rightCenterX, guiTop + margin + scaledH / 2.0F, scale);
            }

            float leftCenterX = guiLeft - margin - scaledW / 2.0F;
            if (leftCenterX - scaledW / 2.0F >= 4) {
                return new CardPlacement(leftCenterX, guiTop + margin + scaledH / 2.0F, scale);
            }

            // Last resort: shrinks the card to 78% and places its top 4 px below the screen top;
            // at baseScale 1, scaledH becomes 94 and the centre y is 51.
            scale = baseScale * 0.78F;
            scaledH = Math.round(CARD_HEIGHT * scale);
            return new CardPlacement(screenWidth / 2.0F, 4 + scaledH / 2.0F, scale);
        }

        // Without a container, including the HUD case where screen is null, the card is centred
        // horizontally with its top 20 px from the screen top.
        return new CardPlacement(screenWidth / 2.0F, 20 + scaledH / 2.0F, scale);
    }

    private record CardPlacement(float centerX, float centerY, float scale) {
    }

    private static void drawShadow(GuiGraphics graphics, int alphaBits) {
        // The shadow is black, offset 2 px, and its alpha is scaled to at most 0x50; at full fade,
        // 255 * 0x50 / 255 = 0x50.
        RoundedRectRenderer.fill(graphics, 2, 2, CARD_WIDTH, CARD_HEIGHT, CORNER_RADIUS, ((alphaBits >>> 24) * 0x50 / 255) << 24);
    }

    private static void drawTacticalBackground(GuiGraphics graphics, int alphaBits) {
        RoundedRectRenderer.fill(graphics, 0, 0, CARD_WIDTH, CARD_HEIGHT, CORNER_RADIUS, alphaBits | BG_DARK);
        // Fills the right column panel from x 47, just right of the divider at x 46, down to 4 px
        // above the card bottom.
        graphics.m_280509_(47, HEADER_HEIGHT + 1, CARD_WIDTH - 1, CARD_HEIGHT - 4, alphaBits | BG_PANEL);

        // The checker only covers the right column, from x 48 up to the card edge; rows start at
        // y 16, on the same grid of fours as the columns.
        for (int py = HEADER_HEIGHT + 3; py < CARD_HEIGHT - 2; py += 4) {
            // Squares are 2x2 on a 4-pixel grid, so every cell leaves 2-pixel gaps of panel
            // colour.
            for (int px = 48; px < CARD_WIDTH - 2; px += 4) {
                // Every 4 pixels along a diagonal alternates between the two tints.
                if ((px + py) % 8 == 0) {
                    graphics.m_280509_(px, py, px + 2, py + 2, alphaBits | 0x2a3020);
                } else if ((px + py) % 8 == 4) {
                    graphics.m_280509_(px, py, px + 2, py + 2, alphaBits | 0x1e2218);
                }
            }
        }

        // The first fill is a one-pixel dark rule under the header; the second fill that follows
        // is the one-pixel amber column divider at x 46.
        graphics.m_280509_(0, HEADER_HEIGHT, CARD_WIDTH, HEADER_HEIGHT + 1, alphaBits | BORDER_DARK);
        graphics.m_280509_(LEFT_COL_WIDTH, HEADER_HEIGHT + 1, LEFT_COL_WIDTH + 1, CARD_HEIGHT - 4, alphaBits | AMBER_DIM);
    }

    private static void drawHeader(GuiGraphics graphics, int alphaBits) {
        // The header is a rounded fill over the top of the background; the amber underline below
        // it is inset by the corner radius on both sides.
        RoundedRectRenderer.fill(graphics, 0, 0, CARD_WIDTH, HEADER_HEIGHT, CORNER_RADIUS, alphaBits | BG_OLIVE);
        graphics.m_280509_(CORNER_RADIUS, HEADER_HEIGHT - 1, CARD_WIDTH - CORNER_RADIUS, HEADER_HEIGHT, alphaBits | AMBER);

        Font font = Minecraft.m_91087_().f_91062_;
        graphics.m_280614_(font, Component.m_237115_("gui.biotracesmartid.card_title"), PADDING + 1, 3, alphaBits | TAN, false);

        // Toggles every 600 ms, so the indicator blinks on a 1.2-second cycle between bright and
        // dark red.
        boolean live = (System.currentTimeMillis() / 600) % 2 == 0;
        int liveColor = live ? alphaBits | LIVE_RED : alphaBits | 0x883333;
        // The x position works out to 164 - 5 - 25 = 134, near the right edge of the header.
        graphics.m_280614_(font, Component.m_237115_("gui.biotracesmartid.live"),
                CARD_WIDTH - PADDING - 25, 3, liveColor, false);
    }

    private static void drawPlayerPreview(
            GuiGraphics graphics,
            UUID playerId,
            int alphaBits,
            CardPlacement placement,
            long shownAtMs
    ) {
        // A 1-pixel amber frame is drawn first, then the near-black interior fills over all but
        // its edge.
        graphics.m_280509_(PREVIEW_X - 1, PREVIEW_Y - 1, PREVIEW_X + PREVIEW_WIDTH + 1, PREVIEW_Y + PREVIEW_HEIGHT + 1, alphaBits | AMBER_DIM);
        graphics.m_280509_(PREVIEW_X, PREVIEW_Y, PREVIEW_X + PREVIEW_WIDTH, PREVIEW_Y + PREVIEW_HEIGHT, alphaBits | 0x0a0a08);

        // The entity is drawn in screen space, so the card transform is dropped and restored afterwards.
        graphics.m_280168_().m_85849_();
        // The finally block rebuilds the card transform even if the entity draw throws, so the pop
        // at the end of render stays balanced.
        try {
            float cardScale = placement.scale();
            // Converts the card's top-left to screen space; at scale 1 and centerX 240, cardLeft
            // is 158 and screenX is 164.
            float cardLeft = placement.centerX() - CARD_WIDTH * cardScale / 2.0F;
            float cardTop = placement.centerY() - CARD_HEIGHT * cardScale / 2.0F;

            int screenX = Math.round(cardLeft + PREVIEW_X * cardScale);
            int screenY = Math.round(cardTop + PREVIEW_Y * cardScale);
            // Keeps the clip area at least 1 pixel wide and high.
            int screenW = Math.max(1, Math.round(PREVIEW_WIDTH * cardScale));
            int screenH = Math.max(1, Math.round(PREVIEW_HEIGHT * cardScale));
            int centerX = screenX + screenW / 2;
            // The model is anchored 2 px above the preview's bottom edge.
            int anchorY = screenY + screenH - 2;
            // Entity scale never drops below 12; at scale 0.92 * 0.78 ≈ 0.718, the result is
            // round(20.1) = 20.
            int entityScale = Math.max(12, Math.round(PREVIEW_SCALE * cardScale));
            long elapsedMs = System.currentTimeMillis() - shownAtMs;

            graphics.m_280588_(screenX, screenY, screenX + screenW, screenY + screenH);
            PlayerPreviewRenderer.render3DBust(
                    graphics,
                    centerX,
                    anchorY,
                    entityScale,
                    playerId,
                    elapsedMs
            );
            graphics.m_280618_();
        } finally {
            // Re-pushes a pose and repeats the exact transform from render, so drawing resumes in
            // card coordinates.
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_252880_(placement.centerX(), placement.centerY(), 0.0F);
            graphics.m_280168_().m_85841_(placement.scale(), placement.scale(), 1.0F);
            graphics.m_280168_().m_252880_(-CARD_WIDTH / 2.0F, -CARD_HEIGHT / 2.0F, 0.0F);
        }
    }

    private static void drawDogTag(GuiGraphics graphics, int alphaBits) {
        int tagX = PREVIEW_X;
        // The tag sits 1 px below the preview frame, at y 75.
        int tagY = PREVIEW_Y + PREVIEW_HEIGHT + 1;
        graphics.m_280509_(tagX, tagY, tagX + 14, tagY + 8, alphaBits | 0x7a7a72);
        graphics.m_280509_(tagX + 1, tagY + 1, tagX + 13, tagY + 7, alphaBits | 0x4a4a44);
        // Cuts a dark notch into the tag's top edge, at x 11 to 15.
        graphics.m_280509_(tagX + 5, tagY, tagX + 9, tagY + 2, alphaBits | BG_DARK);
    }

    private static void drawDetails(
            GuiGraphics graphics,
            Minecraft mc,
            PlayerCardData data,
            float alpha,
            int alphaBits
    ) {
        Font font = mc.f_91062_;
        int rightX = LEFT_COL_WIDTH + 2;
        int labelX = rightX;
        // Bars start at x 48 + 38 + 8 = 94, and at 38 px wide they end at 132.
        int iconX = rightX + LABEL_COL_WIDTH + ICON_GAP;
        int nameY = PREVIEW_Y;

        // The name is drawn uppercased at y 18, level with the preview top, with a drop shadow.
        graphics.m_280056_(font, data.playerName().toUpperCase(), rightX, nameY, alphaBits | TEXT_BRIGHT, true);

        int serialY = nameY + TEXT_LINE_HEIGHT;
        Component serialLabel = Component.m_237115_("gui.biotracesmartid.label");
        // The box width fits the label, the ID and 6 px of padding, capped at 164 - 48 - 4 = 112.
        int serialTextWidth = font.m_92852_(serialLabel) + font.m_92895_(data.citizenId()) + 6;
        int serialBoxWidth = Math.min(serialTextWidth, CARD_WIDTH - rightX - 4);
        graphics.m_280509_(rightX - 1, serialY - 1, rightX + serialBoxWidth, serialY + TEXT_LINE_HEIGHT - 1, alphaBits | 0x1a1a14);
        graphics.m_280509_(rightX - 1, serialY - 1, rightX + serialBoxWidth, serialY, alphaBits | AMBER_DIM);
        graphics.m_280614_(font, serialLabel, rightX + 2, serialY + 1, alphaBits | LABEL_COLOR, false);
        // The ID starts 2 px after the label's measured width, so it follows the translated label
        // text at any length.
        graphics.m_280056_(font, data.citizenId(), rightX + 2 + font.m_92852_(serialLabel) + 2, serialY + 1, alphaBits | AMBER, false);

        int rowY = serialY + TEXT_LINE_HEIGHT + 2;
        drawStatRow(graphics, font, Component.m_237115_("gui.biotracesmartid.health"), labelX, iconX, rowY, alphaBits);
        TacticalBarRenderer.drawHealthBar(graphics, data.health(), data.maxHealth(), iconX, rowY + 1, BAR_WIDTH, BAR_HEIGHT, alpha);
        rowY += ROW_HEIGHT;

        drawStatRow(graphics, font, Component.m_237115_("gui.biotracesmartid.armor"), labelX, iconX, rowY, alphaBits);
        TacticalBarRenderer.drawArmorBar(graphics, data.armor(), iconX, rowY + 1, BAR_WIDTH, BAR_HEIGHT, alpha);
        rowY += ROW_HEIGHT;

        drawStatRow(graphics, font, Component.m_237115_("gui.biotracesmartid.food"), labelX, iconX, rowY, alphaBits);
        TacticalBarRenderer.drawFoodBar(graphics, data.food(), iconX, rowY + 1, BAR_WIDTH, BAR_HEIGHT, alpha);
        rowY += ROW_HEIGHT + 1;

        // Effects content starts at y 78, and its box ends at 90, just above the footer rule at y
        // 90.
        int statusContentY = rowY + TEXT_LINE_HEIGHT;
        int statusContentX = labelX + 2;
        drawStatRow(graphics, font, Component.m_237115_("gui.biotracesmartid.effects"), labelX, iconX, rowY, alphaBits);
        graphics.m_280509_(labelX, statusContentY - 1, CARD_WIDTH - PADDING - 1, statusContentY + STATUS_ICON_SIZE, alphaBits | 0x181814);
        // An empty effects list shows a translated placeholder instead of icons.
        if (data.effects().isEmpty()) {
            graphics.m_280614_(font, Component.m_237115_("gui.biotracesmartid.none"), statusContentX, statusContentY + 2, alphaBits | LABEL_COLOR, false);
        } else {
            EffectIconRenderer.drawEffects(graphics, data.effects(), statusContentX, statusContentY, alpha, alphaBits);
        }
    }

    private static void drawStatRow(
            GuiGraphics graphics,
            Font font,
            Component label,
            int labelX,
            int iconX,
            int rowY,
            int alphaBits
    ) {
        // The row background runs from the label column to 3 px before the bar at iconX, and the
        // label is drawn 2 px in.
        graphics.m_280509_(labelX, rowY - 1, iconX - 3, rowY + TEXT_LINE_HEIGHT - 1, alphaBits | 0x181814);
        graphics.m_280614_(font, label, labelX + 2, rowY, alphaBits | LABEL_COLOR, false);
    }

    private static void drawMonitoringFooter(
            GuiGraphics graphics,
            CitizenIdCard card,
            PlayerCardData data,
            int alphaBits
    ) {
        // A one-pixel amber rule at y 90, inset 10 px on each side, separates the footer from the
        // details.
        graphics.m_280509_(FOOTER_SIDE_INSET, FOOTER_Y - 1, CARD_WIDTH - FOOTER_SIDE_INSET, FOOTER_Y, alphaBits | AMBER_DIM);

        int footerX = FOOTER_SIDE_INSET;
        int footerWidth = CARD_WIDTH - FOOTER_SIDE_INSET * 2;
        long elapsed = System.currentTimeMillis() - card.shownAtMs();
        // The ECG is driven by the time since the card was shown, so its trace restarts with each
        // new card.
        EcgWaveRenderer.draw(graphics, footerX, FOOTER_Y, footerWidth, ECG_HEIGHT, elapsed,
                alphaBits | HUD_GREEN, alphaBits | ECG_DIM, alphaBits | 0x0c0c0a);

        int barcodeY = FOOTER_Y + ECG_HEIGHT + FOOTER_GAP;
        // The barcode is drawn from the citizen ID, inset 2 px inside the footer width.
        BarcodeRenderer.draw(graphics, data.citizenId(), footerX + 2, barcodeY, footerWidth - 4, BARCODE_HEIGHT,
                alphaBits | BARCODE_INK, alphaBits | BARCODE_QUIET);
    }

    private static void drawScanLine(GuiGraphics graphics, CitizenIdCard card) {
        long elapsed = System.currentTimeMillis() - card.shownAtMs();
        // The scan line takes 2200 ms per sweep; at 1100 ms, progress is 0.5 and scanY = 14 +
        // (int) (0.5 * 106) = 67.
        float progress = (elapsed % 2200) / 2200.0F;
        int scanY = HEADER_HEIGHT + 1 + (int) (progress * (CARD_HEIGHT - HEADER_HEIGHT - 2));
        // Reaches at most 40 of 255 alpha, so the line stays faint, and it still follows the
        // card's fade.
        int scanAlpha = (int) (card.fadeAlpha() * 40);
        // The line spans only the left column, from x 2 to 45, crossing the player preview.
        graphics.m_280509_(2, scanY, LEFT_COL_WIDTH - 1, scanY + 1, (scanAlpha << 24) | HUD_GREEN);
    }
}
