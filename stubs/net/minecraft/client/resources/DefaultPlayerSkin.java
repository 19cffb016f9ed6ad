// Stand-in for the default skins: one of two, chosen by the player's UUID.
package net.minecraft.client.resources;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;

public final class DefaultPlayerSkin {
    public static ResourceLocation m_118627_(UUID id) {
        return new ResourceLocation("minecraft", (id.hashCode() & 1) == 0 ? "skins/steve.png" : "skins/alex.png");
    }
}
