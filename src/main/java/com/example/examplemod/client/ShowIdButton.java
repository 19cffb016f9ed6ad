/*
 * Draws a 12-pixel-tall button, sized to its label and centered horizontally, that shows the local
 * player's citizen ID card when clicked and asks the server to share it. The constructor fixes the
 * size and position once from the label width. Each frame, rendering picks colors from the hover
 * state.
 */
package com.example.examplemod.client;

import com.example.examplemod.card.PlayerCardData;
import com.example.examplemod.network.NetworkHandler;
import com.example.examplemod.network.ShowCitizenIdPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/**
 * Centered screen button. Clicking shows the local player's citizen ID card and
 * asks the server to share the card with nearby players.
 */
public class ShowIdButton extends AbstractWidget {

    private static final int HEIGHT = 12;
    private static final int PADDING = 6;

    public ShowIdButton(int screenWidth, int y) {
        super(0, y, 0, HEIGHT, Component.m_237115_("gui.biotracesmartid.show"));
        Font font = Minecraft.m_91087_().f_91062_;
        // The width is the label's text width plus 6 pixels on each side, so a 60-pixel label
        // gives a 72-pixel button.
        int width = font.m_92852_(m_6035_()) + PADDING * 2;
        m_93674_(width);
        // Centers on the screen: with a screen width of 320 and a button width of 72, x is 160 -
        // 36 = 124.
        m_252865_(screenWidth / 2 - width / 2);
    }

    @Override
    protected void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        boolean hovered = m_5953_(mouseX, mouseY);

        // semi-transparent backdrop
        int bg = hovered ? 0xCC2E3226 : 0xAA1A1A14;
        int border = hovered ? 0xFFC8A050 : 0xFF4A4A3E;

        // The background fill covers the whole rectangle. The four one-pixel border strips are
        // drawn over its edges, so the fill must come first.
        g.m_280509_(m_252754_(), m_252907_(), m_252754_() + f_93618_, m_252907_() + f_93619_, bg);
        // simple border
        g.m_280509_(m_252754_(), m_252907_(), m_252754_() + f_93618_, m_252907_() + 1, border);
        g.m_280509_(m_252754_(), m_252907_() + f_93619_ - 1, m_252754_() + f_93618_, m_252907_() + f_93619_, border);
        g.m_280509_(m_252754_(), m_252907_(), m_252754_() + 1, m_252907_() + f_93619_, border);
        g.m_280509_(m_252754_() + f_93618_ - 1, m_252907_(), m_252754_() + f_93618_, m_252907_() + f_93619_, border);

        Font font = Minecraft.m_91087_().f_91062_;
        int textX = m_252754_() + (f_93618_ - font.m_92852_(m_6035_())) / 2;
        // The text is offset by (12 - 8) / 2 = 2 pixels from the top.
        int textY = m_252907_() + (f_93619_ - 8) / 2;
        g.m_280614_(font, m_6035_(), textX, textY, hovered ? 0xFFC8A050 : 0xFFA89870, false);
    }

    @Override
    public void m_5716_(double mouseX, double mouseY) {
        String citizenId = ClientCitizenData.getLocalCitizenId();
        // Without a citizen ID, a click shows nothing and sends nothing to the server.
        if (citizenId.isEmpty()) {
            return;
        }
        // Show the card locally, then ask the server to share it with nearby players.
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ != null) {
            CitizenIdCardManager.show(PlayerCardData.from(minecraft.f_91074_, citizenId));
        }
        // The packet carries no data. The server reads the sender's ID from its own capability and
        // sends the card to other players within 3 blocks.
        NetworkHandler.sendToServer(new ShowCitizenIdPacket());
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) {
        output.m_169146_(NarratedElementType.TITLE, m_6035_());
    }
}
