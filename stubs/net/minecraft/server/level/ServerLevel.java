// Stand-in for a server level: the players in it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final List<ServerPlayer> players = new ArrayList<>();

    @Override
    public List<ServerPlayer> m_6907_() { return players; }
    public List<ServerPlayer> m_8795_(Predicate<? super ServerPlayer> filter) { return players.stream().filter(filter).toList(); }
}
