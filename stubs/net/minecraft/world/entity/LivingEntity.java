// Stand-in for LivingEntity: health, worn armor value and active effects.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    public int armor;
    private float health = 20.0F;
    public final List<MobEffectInstance> effects = new ArrayList<>();

    protected LivingEntity(Level level, UUID uuid) { super(level, uuid); }

    public float m_21223_() { return health; }
    /**
     * Max health is fixed at 20 here; the game reads it from an attribute.
     */
    public float m_21233_() { return 20.0F; }
    public void m_21153_(float health) { this.health = Math.max(0.0F, Math.min(health, m_21233_())); }
    public int m_21230_() { return armor; }
    public Collection<MobEffectInstance> m_21220_() { return effects; }
}
