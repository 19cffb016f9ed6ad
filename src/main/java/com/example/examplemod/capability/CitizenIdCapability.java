/*
 * Holds a player's citizen ID on the server and saves it with the player. Provider owns exactly
 * one CitizenIdCapability and hands it out through a single LazyOptional, but only when asked for
 * ModCapabilities.CITIZEN_ID. It writes the ID under one NBT key and reads it back from the same
 * key. An empty string stands for "no ID yet", both in a fresh instance and in what gets saved.
 */
package com.example.examplemod.capability;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.AutoRegisterCapability;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

/**
 * A player's citizen ID, kept by the server; empty until one is assigned.
 */
@AutoRegisterCapability
public class CitizenIdCapability {
    /**
     * Starts as "" rather than null, so hasCitizenId and serializeNBT work before any ID is
     * assigned.
     */
    private String citizenId = "";

    public boolean hasCitizenId() {
        return !citizenId.isEmpty();
    }

    public String getCitizenId() {
        return citizenId;
    }

    /**
     * There is no check here: passing "" clears the ID. Callers must not pass null, because
     * hasCitizenId calls isEmpty on the field.
     */
    public void setCitizenId(String citizenId) {
        this.citizenId = citizenId;
    }

    /**
     * Attached to each player; saves the ID with the player so it survives logging out.
     */
    public static final class Provider implements ICapabilitySerializable<CompoundTag> {
        private static final String TAG_CITIZEN_ID = "CitizenId";

        private final CitizenIdCapability citizenId = new CitizenIdCapability();
        /**
         * Built once, so every lookup returns the same optional wrapping the same capability
         * object.
         */
        private final LazyOptional<CitizenIdCapability> optional = LazyOptional.of(() -> citizenId);

        @Override
        public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction side) {
            // Any other capability, from any side, gets an empty optional.
            return capability == ModCapabilities.CITIZEN_ID ? optional.cast() : LazyOptional.empty();
        }

        @Override
        public CompoundTag serializeNBT() {
            CompoundTag tag = new CompoundTag();
            // Before an ID is assigned, the empty string is written as it is.
            tag.m_128359_(TAG_CITIZEN_ID, citizenId.getCitizenId());
            return tag;
        }

        @Override
        public void deserializeNBT(CompoundTag tag) {
            citizenId.setCitizenId(tag.m_128461_(TAG_CITIZEN_ID));
        }
    }
}
