// Stand-in for a Forge capability, known by its identity.
package net.minecraftforge.common.capabilities;

public final class Capability<T> { }
