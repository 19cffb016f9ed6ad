// Stand-in for a named HUD overlay.
package net.minecraftforge.client.gui.overlay;

public record NamedGuiOverlay(String id) { }
