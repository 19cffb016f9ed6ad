package com.example.examplemod.client;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

/**
 * The citizen IDs the server has synced to this client, by player.
 */
public final class ClientCitizenData {
    /**
     * A ConcurrentHashMap accepts no null keys or values, so a null ID cannot be stored.
     */
    private static final Map<UUID, String> CITIZEN_IDS = new ConcurrentHashMap<>();

    private ClientCitizenData() {
    }

    public static void setCitizenId(UUID playerId, String citizenId) {
        // A later sync for the same player replaces the earlier ID. Entries are never removed
        // here.
        CITIZEN_IDS.put(playerId, citizenId);
    }

    /**
     * The local player's ID, or "" until the server has sent one.
     */
    public static String getLocalCitizenId() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // With no local player, the result is "" too.
        return player == null ? "" : CITIZEN_IDS.getOrDefault(player.m_20148_(), "");
    }
}
