/*
 * Sends one player's UUID and citizen ID to a client. encode and decode handle the UUID first and
 * the string second, in matching order. handle queues storing the pair in ClientCitizenData, where
 * getLocalCitizenId later looks up the local player's entry.
 */
package com.example.examplemod.network;

import com.example.examplemod.client.ClientCitizenData;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server -> Client: one player's citizen ID, which the client keeps in {@link ClientCitizenData}.
 */
public record SyncCitizenIdPacket(UUID playerId, String citizenId) {

    public static void encode(SyncCitizenIdPacket packet, FriendlyByteBuf buf) {
        buf.m_130077_(packet.playerId());
        buf.m_130070_(packet.citizenId());
    }

    public static SyncCitizenIdPacket decode(FriendlyByteBuf buf) {
        return new SyncCitizenIdPacket(buf.m_130259_(), buf.m_130277_());
    }

    public static void handle(SyncCitizenIdPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // A later packet for the same UUID replaces the earlier ID in the map.
        context.enqueueWork(() -> ClientCitizenData.setCitizenId(packet.playerId(), packet.citizenId()));
        context.setPacketHandled(true);
    }
}
