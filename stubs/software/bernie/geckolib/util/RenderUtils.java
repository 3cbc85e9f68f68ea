// Stand-in for GeckoLib's RenderUtils (stubs/): moves the pose to a bone's pivot.
package software.bernie.geckolib.util;

import com.mojang.blaze3d.vertex.PoseStack;

import software.bernie.geckolib.cache.object.GeoBone;

public final class RenderUtils {
    private RenderUtils() {
    }

    public static void translateAndRotateMatrixForBone(PoseStack poseStack, GeoBone bone) {
        // Pivot 8 gives 0.5; GeckoLib also rotates here.
        poseStack.m_252880_(bone.pivotX() / 16.0F, bone.pivotY() / 16.0F, bone.pivotZ() / 16.0F);
    }
}
