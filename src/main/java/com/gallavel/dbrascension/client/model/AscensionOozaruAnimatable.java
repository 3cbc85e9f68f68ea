/*
 * Picks the animation clip for the oozaru GeckoLib model, which stands in for an entity of type
 * EntityType.f_20532_. One controller chooses a clip each frame by priority: the transform clip
 * while GreatApeAnimationState reports a transition, then hurt, then attack, then walk while
 * moving, and idle otherwise. The player comes from GreatApeEquipmentRig, which holds whichever
 * player was last passed to its begin and not yet cleared by end. When that slot is null, the hurt
 * and attack checks are skipped and only transform, walk or idle can play.
 */
package com.gallavel.dbrascension.client.model;

import com.gallavel.dbrascension.client.render.GreatApeEquipmentRig;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

import software.bernie.geckolib.animatable.GeoReplacedEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public final class AscensionOozaruAnimatable implements GeoReplacedEntity {
    /**
     * GeckoLib keeps this animatable's per-instance animation state in this cache, created once
     * from this object.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The 5 is the number of ticks GeckoLib spends blending into a new clip, and the order of
        // the checks below is the priority.
        controllers.add(new AnimationController<>(this, "oozaru", 5, state -> {
            Player player = GreatApeEquipmentRig.currentPlayer();

            // Full ascension/descension playback. This must outrank every movement and combat animation.
            if (GreatApeAnimationState.isTransitioning()) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("animation.dbrascension.oozaru.transform"));
            }

            // Hurt is checked before attack, so a player with f_20911_ set and f_20916_ of 3 plays
            // hurt, not attack.
            if (player != null && player.f_20916_ > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("animation.dbrascension.oozaru.hurt"));
            }

            // Melee swings play once and never loop.
            if (player != null && player.f_20911_) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("animation.dbrascension.oozaru.attack"));
            }

            // Walk and idle loop, while transform, hurt and attack use thenPlay and run once.
            if (state.isMoving()) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("animation.dbrascension.oozaru.walk"));
            }

            return state.setAndContinue(RawAnimation.begin().thenLoop("animation.dbrascension.oozaru.idle"));
        }));
    }

    @Override
    public EntityType<?> getReplacingEntityType() {
        return EntityType.f_20532_;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
