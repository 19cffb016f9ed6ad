// Stand-in for Screen: its size and widgets; init posts ScreenEvent.Init.Post.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class Screen {
    public int f_96543_;
    public int f_96544_;
    private final List<AbstractWidget> children = new ArrayList<>();

    public List<AbstractWidget> m_6702_() { return children; }
    protected void m_7856_() { }

    public void m_6575_(Minecraft minecraft, int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        children.clear();
        m_7856_();
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, children::add));
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (AbstractWidget child : children) {
            // Any mouse button counts here, and no focus change or click sound follows; the game's
            // widgets accept only the left button by default.
            if (child.m_5953_(mouseX, mouseY)) {
                child.m_5716_(mouseX, mouseY);
                return true;
            }
        }
        return false;
    }

    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        children.forEach(child -> child.m_88315_(g, mouseX, mouseY, partialTick));
    }
}
