// Stand-in for the inventory screen (a 176 x 166 panel); draws an entity as its box.
package net.minecraft.client.gui.screens.inventory;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.joml.Quaternionf;

public class InventoryScreen extends AbstractContainerScreen<Player> {
    public InventoryScreen(Player player) { super(176, 166); }

    public static void m_280432_(GuiGraphics g, int x, int y, int scale, Quaternionf pose,
            @Nullable Quaternionf cameraOrientation, LivingEntity entity) {
        float halfWidth = entity.m_20205_() * scale / 2;
        // The box is 1.8 times scale high for any entity; the game renders the entity's model
        // instead.
        g.record("entity", x - halfWidth, y - 1.8F * scale, x + halfWidth, y, 0xFFFFFFFF, entity.m_20148_().toString());
    }
}
