/*
 * Injects at the head of two DBR methods that share one signature (entity, partial tick, pose
 * stack, buffer source, projection matrix). Both injections delegate to one helper, so a change to
 * the form or scale rules applies to both. The helper scales the pose stack uniformly by the
 * Pehkui base scale when the entity is a player in Oozaru or Golden Oozaru. Since this runs at
 * HEAD, the target method starts from the scaled pose stack.
 */
package com.gallavel.dbrascension.mixin;

import com.gallavel.dbrascension.dbr.DBRCompat;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import virtuoel.pehkui.api.ScaleTypes;

/**
 * With remap = false, the target class and method names are used exactly as written instead of
 * being translated through mappings.
 */
@Mixin(targets = "medrado.dbrebirth.IIIlIIl.IIIIIII", remap = false)
public abstract class DBRAuraRendererMixin {
    @Inject(
            method = "IIIIIII(Lnet/minecraft/world/entity/Entity;FLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource$BufferSource;Lorg/joml/Matrix4f;)V",
            at = @At("HEAD"),
            remap = false
    )
    private static void dbrascension$scaleAura(
            Entity entity,
            float partialTick,
            PoseStack poseStack,
            MultiBufferSource.BufferSource buffers,
            Matrix4f projection,
            CallbackInfo ci
    ) {
        scaleAura(entity, partialTick, poseStack);
    }

    @Inject(
            method = "IIIIIIl(Lnet/minecraft/world/entity/Entity;FLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource$BufferSource;Lorg/joml/Matrix4f;)V",
            at = @At("HEAD"),
            remap = false
    )
    private static void dbrascension$scaleAuraAlt(
            Entity entity,
            float partialTick,
            PoseStack poseStack,
            MultiBufferSource.BufferSource buffers,
            Matrix4f projection,
            CallbackInfo ci
    ) {
        scaleAura(entity, partialTick, poseStack);
    }

    private static void scaleAura(Entity entity, float partialTick, PoseStack poseStack) {
        if (!(entity instanceof Player player)) {
            return;
        }
        String form = DBRCompat.currentForm(player);
        if (form == null || (!form.equalsIgnoreCase("Oozaru") && !form.equalsIgnoreCase("Golden Oozaru"))) {
            return;
        }
        // Passing the partial tick gives the scale interpolated for this frame, not just the last
        // tick's value.
        float scale = ScaleTypes.BASE.getScaleData(player).getScale(partialTick);
        // Non-finite, zero or negative scales are ignored, and values within 0.0001 of 1 skip the
        // call because they would change nothing; a scale of 4.0, for example, multiplies all
        // three axes by 4.
        if (Float.isFinite(scale) && scale > 0.0F && Math.abs(scale - 1.0F) > 0.0001F) {
            poseStack.m_85841_(scale, scale, scale);
        }
    }
}
