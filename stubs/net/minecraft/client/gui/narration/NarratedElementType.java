// Stand-in for the kinds of narrated text.
package net.minecraft.client.gui.narration;

public enum NarratedElementType { TITLE }
