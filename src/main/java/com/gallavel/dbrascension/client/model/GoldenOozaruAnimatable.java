/*
 * Picks the clip for the golden_oozaru model with the same priority as AscensionOozaruAnimatable.
 * The transform clip plays while GreatApeAnimationState reports a transition, then hurt while
 * f_20916_ is positive, then attack while f_20911_ is set, then walk when moving, else idle. The
 * player is read from GreatApeEquipmentRig, and a null player skips the hurt and attack checks.
 * The controller name and clip names use the golden_oozaru prefix, so this model's animation file
 * must define those five clips.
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

public final class GoldenOozaruAnimatable implements GeoReplacedEntity {
    /**
     * GeckoLib stores this instance's animation state in this cache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "golden_oozaru", 5, state -> {
            Player player = GreatApeEquipmentRig.currentPlayer();

            // The transform clip outranks every other clip, just as in the regular oozaru
            // controller.
            if (GreatApeAnimationState.isTransitioning()) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("animation.dbrascension.golden_oozaru.transform"));
            }

            if (player != null && player.f_20916_ > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("animation.dbrascension.golden_oozaru.hurt"));
            }

            if (player != null && player.f_20911_) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("animation.dbrascension.golden_oozaru.attack"));
            }

            // Only walk and idle loop; the earlier clips play once.
            if (state.isMoving()) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("animation.dbrascension.golden_oozaru.walk"));
            }

            return state.setAndContinue(RawAnimation.begin().thenLoop("animation.dbrascension.golden_oozaru.idle"));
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
