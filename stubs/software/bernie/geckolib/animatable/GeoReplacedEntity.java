// Stand-in for GeckoLib's GeoReplacedEntity (stubs/): an animatable drawn in an entity's place.
package software.bernie.geckolib.animatable;

import net.minecraft.world.entity.EntityType;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoReplacedEntity extends GeoAnimatable {
    EntityType<?> getReplacingEntityType();
}
