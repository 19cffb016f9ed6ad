// Stand-in for Entity: UUID, position, a player's width, and Forge's capabilities, saved with it.
package net.minecraft.world.entity;

import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Entity implements ICapabilityProvider {
    protected final Level level;
    private final UUID uuid;
    private double x;
    private double y;
    private double z;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities;
    private boolean capabilitiesValid = true;

    protected Entity(Level level, UUID uuid) {
        this.level = level;
        this.uuid = uuid;
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities = event.getCapabilities();
    }

    public UUID m_20148_() { return uuid; }
    public float m_20205_() { return 0.6F; }
    public void reviveCaps() { capabilitiesValid = true; }
    public void invalidateCaps() { capabilitiesValid = false; }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction side) {
        if (!capabilitiesValid) return LazyOptional.empty();
        for (ICapabilityProvider provider : capabilities.values()) {
            LazyOptional<T> found = provider.getCapability(capability, side);
            if (found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }

    public CompoundTag m_20240_(CompoundTag tag) {
        CompoundTag saved = new CompoundTag();
        capabilities.forEach((key, provider) -> {
            if (provider instanceof ICapabilitySerializable<?> serializable) saved.m_128365_(key.toString(), serializable.serializeNBT());
        });
        // ForgeCaps is written even when no capability was attached; Forge leaves the entry out
        // then.
        tag.m_128365_("ForgeCaps", saved);
        return tag;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void m_20258_(CompoundTag tag) {
        CompoundTag saved = tag.m_128469_("ForgeCaps");
        capabilities.forEach((key, provider) -> {
            // Every serializable provider gets a tag here, an empty compound when nothing was
            // saved under its key; Forge skips keys absent from the saved tag.
            if (provider instanceof ICapabilitySerializable serializable) serializable.deserializeNBT(saved.m_128469_(key.toString()));
        });
    }
}
