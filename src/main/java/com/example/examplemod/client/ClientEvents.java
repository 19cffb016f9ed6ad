/*
 * Client-only Forge event hooks that add a show-ID button to the inventory and draw the card on
 * top of whatever is on screen. After a screen renders, the card is drawn with that screen for
 * placement. The HUD pass draws it only when no screen is open, so it is not drawn twice in one
 * frame. While a card is active, the vanilla crosshair overlay is cancelled.
 */
package com.example.examplemod.client;

import com.example.examplemod.PlayerID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = PlayerID.MOD_ID, value = Dist.CLIENT)
public final class ClientEvents {
    private ClientEvents() {
    }

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        if (event.getScreen() instanceof InventoryScreen inventoryScreen) {
            // Puts the button 14 px above the inventory panel, but never closer than 4 px to the
            // screen top; a guiTop of 10 gives 4.
            int buttonY = Math.max(4, inventoryScreen.getGuiTop() - 14);
            event.addListener(new ShowIdButton(inventoryScreen.f_96543_, buttonY));
        }
    }

    @SubscribeEvent
    public static void onScreenRender(ScreenEvent.Render.Post event) {
        CitizenIdCardRenderer.render(event.getGuiGraphics(), event.getScreen());
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        // When a screen is open, onScreenRender has already drawn the card, so the HUD pass skips
        // it.
        if (Minecraft.m_91087_().f_91080_ == null) {
            CitizenIdCardRenderer.render(event.getGuiGraphics(), null);
        }
    }

    @SubscribeEvent
    public static void onRenderCrosshair(RenderGuiOverlayEvent.Pre event) {
        // Calling getActiveCard also clears an expired card, so the crosshair returns on the first
        // frame after expiry.
        if (event.getOverlay() == VanillaGuiOverlay.CROSSHAIR.type()
                && CitizenIdCardManager.getActiveCard() != null) {
            event.setCanceled(true);
        }
    }
}
