// Stand-in for Forge's @AutoRegisterCapability.
package net.minecraftforge.common.capabilities;

public @interface AutoRegisterCapability { }
