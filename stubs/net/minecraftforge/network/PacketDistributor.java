// Stand-in for Forge's PacketDistributor: a message's target players; all in a player's level, itself too, track it.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(List::of);
    /**
     * Whole level, unlike Forge's trackers plus self.
     */
    public static final PacketDistributor<ServerPlayer> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>(self -> self.m_284548_().m_6907_());

    private final Function<T, List<ServerPlayer>> players;

    private PacketDistributor(Function<T, List<ServerPlayer>> players) { this.players = players; }
    public PacketTarget with(Supplier<T> target) { return new PacketTarget(players.apply(target.get())); }

    public record PacketTarget(List<ServerPlayer> players) { }
}
