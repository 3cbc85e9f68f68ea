// Stand-in for GeckoLib's AnimationState (stubs/): what a controller's handler sees of this frame.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public final class AnimationState<T extends GeoAnimatable> {
    private final boolean moving;
    AnimationController<T> controller;

    /**
     * Only the moving flag; GeckoLib's state also carries partial tick and limb swing.
     */
    public AnimationState(boolean moving) {
        this.moving = moving;
    }

    public boolean isMoving() {
        return moving;
    }

    public PlayState setAndContinue(RawAnimation animation) {
        controller.setAnimation(animation);
        return PlayState.CONTINUE;
    }
}
