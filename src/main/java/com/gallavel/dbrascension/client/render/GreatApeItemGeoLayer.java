/*
 * Draws the player's held items on the two hand-item bones of the Great Ape model. For each bone
 * GeckoLib passes in, it reads the player from GreatApeEquipmentRig, picks the m_21206_ stack for
 * LeftHandItem or the m_21205_ stack for RightHandItem, and renders it at the bone's transform
 * through Minecraft's item renderer. Any other bone, a null player or a stack for which m_41619_
 * is true draws nothing.
 */
package com.gallavel.dbrascension.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;
import software.bernie.geckolib.util.RenderUtils;

public final class GreatApeItemGeoLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    public GreatApeItemGeoLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    @Override
    public void renderForBone(PoseStack poseStack, GeoAnimatable animatable, GeoBone bone,
                              RenderType renderType, MultiBufferSource bufferSource,
                              VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        Player player = GreatApeEquipmentRig.currentPlayer();
        if (player == null) return;

        boolean leftHand;
        ItemStack stack;
        // The names are compared exactly and case-sensitively; they differ from the lower-case arm
        // bone names the armor layer uses.
        if (bone.getName().equals("LeftHandItem")) {
            leftHand = true;
            stack = player.m_21206_();
        } else if (bone.getName().equals("RightHandItem")) {
            leftHand = false;
            stack = player.m_21205_();
        } else {
            return;
        }
        if (stack.m_41619_()) return;

        poseStack.m_85836_();
        // Move to the hand bone and shrink the item to fit the hand.
        RenderUtils.translateAndRotateMatrixForBone(poseStack, bone);
        // 0.82 is the same factor GreatApeEquipmentRig.renderHand applies, but here without a body
        // scale.
        poseStack.m_85841_(0.82F, 0.82F, 0.82F);
        // The item draws into bufferSource rather than the buffer GeckoLib passed in, and leftHand
        // selects both the display context and the boolean argument.
        Minecraft.m_91087_().m_91291_().m_269491_(player, stack,
                leftHand ? ItemDisplayContext.THIRD_PERSON_LEFT_HAND : ItemDisplayContext.THIRD_PERSON_RIGHT_HAND,
                leftHand, poseStack, bufferSource, player.m_9236_(), packedLight, OverlayTexture.f_118083_, player.m_19879_());
        poseStack.m_85849_();
    }
}
