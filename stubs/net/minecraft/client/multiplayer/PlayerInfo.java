// Stand-in for the tab-list entry of a player: its profile and skin.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;

public class PlayerInfo {
    private final GameProfile profile;

    public PlayerInfo(GameProfile profile) { this.profile = profile; }
    public GameProfile m_105312_() { return profile; }
    /**
     * Always a default skin here.
     */
    public ResourceLocation m_105337_() { return DefaultPlayerSkin.m_118627_(profile.getId()); }
}
