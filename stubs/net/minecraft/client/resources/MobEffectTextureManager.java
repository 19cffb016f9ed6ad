// Stand-in for the effect icon atlas: the sprite of each effect, named by its id.
package net.minecraft.client.resources;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;

public class MobEffectTextureManager {
    public TextureAtlasSprite m_118732_(MobEffect effect) {
        return new TextureAtlasSprite(new ResourceLocation("minecraft", "mob_effect/" + MobEffect.m_19459_(effect)));
    }
}
