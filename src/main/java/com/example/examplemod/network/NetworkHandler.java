package com.example.examplemod.network;

import com.example.examplemod.PlayerID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Registers all network packets for the mod.
 */
public final class NetworkHandler {

    /**
     * Both sides must report this exact string, or the client and server refuse to connect on this
     * channel.
     */
    private static final String PROTOCOL = "1";

    /** The channel used for all mod packets. */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(PlayerID.MOD_ID, "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals);

    /**
     * This is a registration counter. register() must run only once, or the IDs keep counting up.
     */
    private static int packetId = 0;

    private NetworkHandler() {
    }

    /**
     * Register all packets.
     */
    public static void register() {
        // IDs are handed out in call order, so this order must match on client and server. Adding
        // packets only at the end keeps the existing IDs stable.
        CHANNEL.registerMessage(packetId++, SyncCitizenIdPacket.class,
                SyncCitizenIdPacket::encode, SyncCitizenIdPacket::decode, SyncCitizenIdPacket::handle);

        CHANNEL.registerMessage(packetId++, ShowCitizenIdPacket.class,
                ShowCitizenIdPacket::encode, ShowCitizenIdPacket::decode, ShowCitizenIdPacket::handle);

        CHANNEL.registerMessage(packetId++, DisplayCitizenIdCardPacket.class,
                DisplayCitizenIdCardPacket::encode, DisplayCitizenIdCardPacket::decode,
                DisplayCitizenIdCardPacket::handle);
    }

    /** Send a client packet to a single player. */
    public static void sendToPlayer(Object packet, ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }

    /** Send a server packet to the server (from the client). */
    public static void sendToServer(Object packet) {
        CHANNEL.sendToServer(packet);
    }
}
