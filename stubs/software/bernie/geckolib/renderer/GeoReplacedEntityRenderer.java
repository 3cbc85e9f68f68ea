// Stand-in for GeckoLib's GeoReplacedEntityRenderer (stubs/): runs the animatable's controllers, then
// hands each bone of the model to every layer; the model itself is not drawn.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoReplacedEntityRenderer<E extends Entity, T extends GeoAnimatable> extends EntityRenderer<E>
        implements GeoRenderer<T> {
    private final GeoModel<T> model;
    private final T animatable;
    private final List<GeoRenderLayer<T>> layers = new ArrayList<>();

    public GeoReplacedEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model, T animatable) {
        super(context);
        this.model = model;
        this.animatable = animatable;
    }

    public GeoReplacedEntityRenderer<E, T> addRenderLayer(GeoRenderLayer<T> layer) {
        layers.add(layer);
        return this;
    }

    @Override
    public T getAnimatable() {
        return animatable;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void m_7392_(E entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        // GeckoLib judges moving from the limb swing amount, while this stub sums the x and z
        // movement since the last tick; for example, 0.00008 plus 0.00003 gives 0.00011, which is
        // above 0.0001, so the entity counts as moving.
        boolean moving = Math.abs(entity.x - entity.xo) + Math.abs(entity.z - entity.zo) > 1.0E-4;
        AnimationState<T> state = new AnimationState<>(moving);
        for (AnimationController<?> controller : animatable.getAnimatableInstanceCache().getManager()
                .getAnimationControllers().values()) {
            ((AnimationController<T>) controller).process(state);
            RawAnimation playing = controller.getCurrentRawAnimation();
            for (RawAnimation.Stage stage : playing == null ? List.<RawAnimation.Stage>of() : playing.getAnimationStages()) {
                if (!model.hasAnimation(animatable, stage.animationName())) {
                    throw new IllegalStateException("Unable to find animation " + stage.animationName());
                }
            }
        }
        RenderType renderType = RenderType.m_110473_(model.getTextureResource(animatable));
        VertexConsumer buffer = buffers.m_6299_(renderType);
        for (GeoBone bone : model.getBones(animatable)) {
            for (GeoRenderLayer<T> layer : layers) {
                layer.renderForBone(pose, animatable, bone, renderType, buffers, buffer, partialTick, light,
                        OverlayTexture.f_118083_);
            }
        }
    }
}
