// Stand-in for GeckoLib's DefaultedEntityGeoModel (stubs/): the three files found from the model's id.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class DefaultedEntityGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final ResourceLocation id;

    public DefaultedEntityGeoModel(ResourceLocation id) {
        this.id = id;
    }

    @Override
    public ResourceLocation getModelResource(T animatable) {
        return new ResourceLocation(id.namespace(), "geo/entity/" + id.path() + ".geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(T animatable) {
        return new ResourceLocation(id.namespace(), "textures/entity/" + id.path() + ".png");
    }

    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        return new ResourceLocation(id.namespace(), "animations/entity/" + id.path() + ".animation.json");
    }
}
