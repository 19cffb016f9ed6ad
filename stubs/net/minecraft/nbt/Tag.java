// Stand-in for an NBT tag.
package net.minecraft.nbt;

public interface Tag { }
