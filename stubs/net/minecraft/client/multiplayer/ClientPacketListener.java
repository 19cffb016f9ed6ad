// Stand-in for the client's connection to one server player; it knows the players in that player's level.
package net.minecraft.client.multiplayer;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class ClientPacketListener {
    public final ServerPlayer player;

    public ClientPacketListener(ServerPlayer player) { this.player = player; }

    @Nullable
    public PlayerInfo m_104949_(UUID id) {
        Player known = player.m_284548_().m_46003_(id);
        return known == null ? null : new PlayerInfo(known.m_36316_());
    }
}
