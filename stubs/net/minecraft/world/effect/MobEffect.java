// Stand-in for MobEffect: each effect made is registered under the next numeric id, from 1.
package net.minecraft.world.effect;

import java.util.ArrayList;
import java.util.List;

public class MobEffect {
    private static final List<MobEffect> REGISTRY = new ArrayList<>();

    public MobEffect() { REGISTRY.add(this); }
    public static int m_19459_(MobEffect effect) { return REGISTRY.indexOf(effect) + 1; }
    public static MobEffect m_19453_(int id) { return id > 0 && id <= REGISTRY.size() ? REGISTRY.get(id - 1) : null; }
}
