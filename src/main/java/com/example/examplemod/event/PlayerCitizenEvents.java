package com.example.examplemod.event;

import com.example.examplemod.PlayerID;
import com.example.examplemod.capability.ModCapabilities;
import com.example.examplemod.network.NetworkHandler;
import com.example.examplemod.network.SyncCitizenIdPacket;
import com.example.examplemod.util.CitizenIdGenerator;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * Server-side citizen ID lifecycle:
 *  - generate one on login if the player has none yet,
 *  - resend it on every login and respawn so clients re-sync,
 *  - and push existing IDs to clients whenever a player starts tracking another player.
 */
@Mod.EventBusSubscriber(modid = PlayerID.MOD_ID)
public final class PlayerCitizenEvents {

    private PlayerCitizenEvents() {
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            player.getCapability(ModCapabilities.CITIZEN_ID).ifPresent(idCap -> {
                // An ID is generated only once. Later logins reuse the stored ID, so each player
                // keeps the same number.
                if (!idCap.hasCitizenId()) {
                    idCap.setCitizenId(CitizenIdGenerator.generate());
                    PlayerID.LOGGER.info("Assigned citizen ID {} to {}", idCap.getCitizenId(),
                            player.m_36316_().getName());
                }
                // The ID is sent on every login, including the first, because the client's copy
                // does not persist across sessions. Players already tracking this one get it too.
                NetworkHandler.CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                        new SyncCitizenIdPacket(player.m_20148_(), idCap.getCitizenId()));
            });
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // The client is sent the ID again after respawn, and the ID itself stays unchanged.
            player.getCapability(ModCapabilities.CITIZEN_ID).ifPresent(idCap ->
                    NetworkHandler.sendToPlayer(new SyncCitizenIdPacket(player.m_20148_(), idCap.getCitizenId()), player));
        }
    }

    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        // Only player-watches-player tracking counts. The watcher receives the target's ID so
        // nearby players can see it.
        if (event.getTarget() instanceof ServerPlayer target
                && event.getEntity() instanceof ServerPlayer watcher) {
            target.getCapability(ModCapabilities.CITIZEN_ID).ifPresent(idCap ->
                    NetworkHandler.sendToPlayer(new SyncCitizenIdPacket(target.m_20148_(), idCap.getCitizenId()), watcher));
        }
    }
}
