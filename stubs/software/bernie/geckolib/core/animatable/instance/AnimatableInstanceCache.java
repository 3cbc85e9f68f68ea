// Stand-in for GeckoLib's AnimatableInstanceCache (stubs/): the animatable's manager, whose
// controllers are registered on first use.
package software.bernie.geckolib.core.animatable.instance;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;

public final class AnimatableInstanceCache {
    private final GeoAnimatable animatable;
    private AnimatableManager manager;

    public AnimatableInstanceCache(GeoAnimatable animatable) {
        this.animatable = animatable;
    }

    /**
     * One manager for all; GeckoLib keys managers by a unique id.
     */
    public AnimatableManager getManager() {
        if (manager == null) {
            manager = new AnimatableManager();
            animatable.registerControllers(new AnimatableManager.ControllerRegistrar(manager));
        }
        return manager;
    }
}
