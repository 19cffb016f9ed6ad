package com.example.examplemod.capability;

import com.example.examplemod.PlayerID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The citizen ID capability, attached to every player and carried over to the new player entity
 * that replaces a dead one.
 */
@Mod.EventBusSubscriber(modid = PlayerID.MOD_ID)
public final class ModCapabilities {
    /**
     * The empty anonymous subclass keeps the generic type at runtime, and CapabilityManager uses
     * it to find the capability.
     */
    public static final Capability<CitizenIdCapability> CITIZEN_ID = CapabilityManager.get(new CapabilityToken<>() {
    });

    private static final ResourceLocation CITIZEN_ID_KEY = new ResourceLocation(PlayerID.MOD_ID, "citizen_id");

    private ModCapabilities() {
    }

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // Only players get the provider, so for other entities the capability is empty.
        if (event.getObject() instanceof Player) {
            event.addCapability(CITIZEN_ID_KEY, new CitizenIdCapability.Provider());
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        Player original = event.getOriginal();
        // The old entity's capabilities were invalidated when it was removed, so they are revived
        // for the copy and invalidated again after.
        original.reviveCaps();
        // If either entity lacks the capability, nothing is copied and the new player keeps an
        // empty ID.
        original.getCapability(CITIZEN_ID).ifPresent(oldId ->
                event.getEntity().getCapability(CITIZEN_ID).ifPresent(newId -> newId.setCitizenId(oldId.getCitizenId())));
        original.invalidateCaps();
    }
}
