// Stand-in for AbstractContainerScreen: a panel of the given size centred on the screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;

public abstract class AbstractContainerScreen<T> extends Screen {
    private final int imageWidth;
    private final int imageHeight;
    private int leftPos;
    private int topPos;

    protected AbstractContainerScreen(int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    @Override
    protected void m_7856_() {
        leftPos = (f_96543_ - imageWidth) / 2;
        topPos = (f_96544_ - imageHeight) / 2;
    }

    public int getGuiLeft() { return leftPos; }
    public int getGuiTop() { return topPos; }
}
