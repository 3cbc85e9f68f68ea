// Stand-in for GeckoLib's GeoRenderer (stubs/).
package software.bernie.geckolib.renderer;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoRenderer<T extends GeoAnimatable> {
    T getAnimatable();
}
