/*
 * Keeps the player being drawn in a static slot that the Great Ape animatables and render layers
 * read through currentPlayer, and draws held items at fixed hand offsets. Callers must pair begin
 * with end around a render, because any read outside that window sees the last player set, or null
 * after end.
 */
package com.gallavel.dbrascension.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Shares the currently rendered player with the Great Ape render layers and animation controllers.
 */
public final class GreatApeEquipmentRig {
    /**
     * There is a single static slot, so only one player can be current at a time, and a second
     * begin before end overwrites the first.
     */
    private static Player CURRENT_PLAYER;

    private GreatApeEquipmentRig() {
    }

    public static void begin(Player player) {
        CURRENT_PLAYER = player;
    }

    public static void end() {
        CURRENT_PLAYER = null;
    }

    public static Player currentPlayer() {
        return CURRENT_PLAYER;
    }

    public static void renderHeldItems(Player player, PoseStack poseStack, MultiBufferSource buffer,
                                       int packedLight, float bodyScale) {
        // The m_21205_ stack is drawn as the right hand and the m_21206_ stack as the left.
        renderHand(player, player.m_21205_(), false, poseStack, buffer, packedLight, bodyScale);
        renderHand(player, player.m_21206_(), true, poseStack, buffer, packedLight, bodyScale);
    }

    private static void renderHand(Player player, ItemStack stack, boolean leftHand, PoseStack poseStack,
                                   MultiBufferSource buffer, int packedLight, float bodyScale) {
        if (stack.m_41619_()) return;
        poseStack.m_85836_();
        // Hands sit 0.52 to either side, and because the offset comes before the scale it is not
        // multiplied by bodyScale.
        float sideOffset = leftHand ? 0.52F : -0.52F;
        poseStack.m_252880_(sideOffset, 0.22F, -0.04F);
        // With bodyScale 2.0 the item is drawn at 1.64 times size.
        float scale = bodyScale * 0.82F;
        poseStack.m_85841_(scale, scale, scale);
        Minecraft.m_91087_().m_91291_().m_269491_(player, stack,
                leftHand ? ItemDisplayContext.THIRD_PERSON_LEFT_HAND : ItemDisplayContext.THIRD_PERSON_RIGHT_HAND,
                leftHand, poseStack, buffer, player.m_9236_(), packedLight, OverlayTexture.f_118083_,
                player.m_19879_());
        poseStack.m_85849_();
    }
}
