// Stand-in for the game window: its GUI-scaled size.
package com.mojang.blaze3d.platform;

public class Window {
    /**
     * Fixed here; the game works these out from the framebuffer and GUI scale.
     */
    public int guiScaledWidth = 640;
    public int guiScaledHeight = 480;

    public int m_85445_() { return guiScaledWidth; }
    public int m_85446_() { return guiScaledHeight; }
}
