/*
 * Draws a player on the ID card, either as a rotating 3D model or as a flat face cut from the skin
 * texture. render3DBust resolves an entity for the UUID and builds a rotation that flips, tilts
 * and spins it over five seconds. It then reduces the scale for entities wider than one block and
 * hands off to the inventory entity renderer. render2DHead draws the skin's face and overlay
 * layers with an alpha tint, then resets the tint.
 */
package com.example.examplemod.client;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.joml.Quaternionf;

public final class PlayerPreviewRenderer {
    private static final float SPIN_DURATION_MS = 5_000.0F;
    private static final float INVENTORY_LOOK_DELTA_Y = -50.0F;
    private static final float INVENTORY_LOOK_DELTA_X = 40.0F;
    private static final float DEG_TO_RAD = 0.017453292F;

    private PlayerPreviewRenderer() {
    }

    public static void render3DBust(
            GuiGraphics graphics,
            int centerX,
            int anchorY,
            int scale,
            UUID playerId,
            long elapsedMs
    ) {
        LivingEntity entity = resolveEntity(playerId);
        // Nothing is drawn when no entity can be resolved, which happens when there is no local
        // player to fall back on.
        if (entity == null) return;

        // Maps elapsed time to one full turn per 5 s; at 1250 ms, spin is 0.25 * 2π = π/2.
        float spin = (elapsedMs % SPIN_DURATION_MS) / SPIN_DURATION_MS * ((float) Math.PI * 2.0F);

        // atan(-50 / 40) ≈ -0.896, times 20 is ≈ -17.9, and times DEG_TO_RAD gives a fixed tilt of
        // about -0.313 rad.
        float pitch = (float) Math.atan(INVENTORY_LOOK_DELTA_Y / INVENTORY_LOOK_DELTA_X)
                * 20.0F
                * DEG_TO_RAD;

        // Starts with a half-turn about Z, then multiplies in the pitch and the spin in that
        // order.
        Quaternionf pose = new Quaternionf().rotateZ((float) Math.PI);
        pose.mul(new Quaternionf().rotateX(pitch));
        pose.mul(new Quaternionf().rotateY(spin));

        int renderScale = scale;
        float width = entity.m_20205_();
        // Entities wider than one block are shrunk; a width of 2.0 at scale 28 gives 14.
        if (width > 1.0F) {
            renderScale = (int) (scale / width);
        }

        InventoryScreen.m_280432_(graphics, centerX, anchorY, renderScale, pose, null, entity);
    }

    public static void render2DHead(
            GuiGraphics graphics,
            UUID playerId,
            int x,
            int y,
            int width,
            int height,
            float alpha
    ) {
        ResourceLocation skin = resolveSkin(playerId);
        // The face is a centred square 4 px smaller than the shorter side; a 36x56 area gives 32,
        // offset 2 px across and 12 px down.
        int faceSize = Math.min(width - 4, height - 4);
        int faceX = x + (width - faceSize) / 2;
        int faceY = y + (height - faceSize) / 2;

        graphics.m_280246_(1.0F, 1.0F, 1.0F, alpha);
        // Samples 8x8 regions of the 64x64 skin: the face at (8,8), then the overlay layer at
        // (40,8) drawn on top of it.
        graphics.m_280411_(skin, faceX, faceY, faceSize, faceSize, 8.0F, 8.0F, 8, 8, 64, 64);
        graphics.m_280411_(skin, faceX, faceY, faceSize, faceSize, 40.0F, 8.0F, 8, 8, 64, 64);
        // Resets the shader colour so later draws are not tinted.
        graphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
    }

    private static ResourceLocation resolveSkin(UUID playerId) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.m_91403_() != null) {
            PlayerInfo info = mc.m_91403_().m_104949_(playerId);
            if (info != null) return info.m_105337_();
        }
        // Falls back to the default skin for this UUID when no connection or player info is
        // available.
        return DefaultPlayerSkin.m_118627_(playerId);
    }

    /**
     * Tries, in order, the local player when the UUID matches, a player loaded in the world, and a
     * RemotePlayer built from connection info; otherwise it returns the local player, which may be
     * null.
     */
    private static LivingEntity resolveEntity(UUID playerId) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null && mc.f_91074_.m_20148_().equals(playerId)) {
            return mc.f_91074_;
        }
        if (mc.f_91073_ != null) {
            Player player = mc.f_91073_.m_46003_(playerId);
            if (player != null) return player;
        }
        if (mc.m_91403_() != null && mc.f_91073_ != null) {
            PlayerInfo info = mc.m_91403_().m_104949_(playerId);
            if (info != null) {
                return new RemotePlayer(mc.f_91073_, info.m_105312_());
            }
        }
        return mc.f_91074_;
    }
}
