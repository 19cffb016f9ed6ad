// Stand-in for the game client: window, font, screen, local player, client level and connection.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.MobEffectTextureManager;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font f_91062_ = new Font();
    public Screen f_91080_;
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    private final Window window = new Window();
    private final MobEffectTextureManager effectTextures = new MobEffectTextureManager();
    private ClientPacketListener connection;

    public static Minecraft m_91087_() { return INSTANCE; }
    public Window m_91268_() { return window; }
    public ClientPacketListener m_91403_() { return connection; }
    public MobEffectTextureManager m_91306_() { return effectTextures; }

    /**
     * Only stores and initialises the new screen here; the game's client first closes the screen
     * it replaces.
     */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }

    // Connects to the server as the given player: a new client level holding the local player.
    public void join(ServerPlayer player) {
        connection = new ClientPacketListener(player);
        f_91073_ = new ClientLevel();
        f_91074_ = new LocalPlayer(f_91073_, player.m_36316_());
        f_91073_.m_6907_().add(f_91074_);
        f_91080_ = null;
    }
}
