// Stand-in for AbstractWidget: a box with a message.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected int f_93618_;
    protected int f_93619_;
    private int x;
    private final int y;
    private final Component message;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        this.message = message;
    }

    public Component m_6035_() { return message; }
    public void m_93674_(int width) { f_93618_ = width; }
    public void m_252865_(int x) { this.x = x; }
    public int m_252754_() { return x; }
    public int m_252907_() { return y; }
    public void m_5716_(double mouseX, double mouseY) { }
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) { m_87963_(g, mouseX, mouseY, partialTick); }

    /**
     * There is no active or visible check here, unlike the game's widget, which answers false when
     * either is off.
     */
    public boolean m_5953_(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + f_93618_ && mouseY < y + f_93619_;
    }

    protected abstract void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick);
    protected abstract void m_168797_(NarrationElementOutput output);
}
