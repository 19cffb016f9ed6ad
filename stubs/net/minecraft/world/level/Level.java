// Stand-in for Level: the players in it.
package net.minecraft.world.level;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;

public abstract class Level {
    public abstract List<? extends Player> m_6907_();

    @Nullable
    public Player m_46003_(UUID id) {
        return m_6907_().stream().filter(player -> player.m_20148_().equals(id)).findFirst().orElse(null);
    }
}
