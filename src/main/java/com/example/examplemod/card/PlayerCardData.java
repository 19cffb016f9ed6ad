package com.example.examplemod.card;

import java.util.List;
import java.util.UUID;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;

/**
 * What an ID card shows of a player, as they were when the card was made.
 */
public record PlayerCardData(
        UUID playerId,
        String playerName,
        String citizenId,
        float health,
        float maxHealth,
        int armor,
        int food,
        List<MobEffectInstance> effects
) {
    /**
     * List.copyOf takes a snapshot that later effect changes do not reach. The copy is
     * unmodifiable, unlike the list decode fills.
     */
    public static PlayerCardData from(Player player, String citizenId) {
        return new PlayerCardData(player.m_20148_(), player.m_36316_().getName(), citizenId,
                player.m_21223_(), player.m_21233_(), player.m_21230_(), player.m_36324_().m_38702_(),
                List.copyOf(player.m_21220_()));
    }
}
