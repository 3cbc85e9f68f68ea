// Stand-in for Minecraft's SkullBlockRenderer (stubs/).
package net.minecraft.client.renderer.blockentity;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.model.SkullModelBase;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.SkullBlock;

public final class SkullBlockRenderer {
    private SkullBlockRenderer() {
    }

    public static Map<SkullBlock.Type, SkullModelBase> m_173661_(EntityModelSet models) {
        Map<SkullBlock.Type, SkullModelBase> skulls = new EnumMap<>(SkullBlock.Type.class);
        for (SkullBlock.Type type : SkullBlock.Type.values()) {
            skulls.put(type, new SkullModelBase());
        }
        return skulls;
    }

    public static RenderType m_112523_(SkullBlock.Type type, GameProfile profile) {
        String texture = profile != null ? "skins/" + profile.name() : "textures/entity/" + type.name().toLowerCase();
        return new RenderType("skull", new ResourceLocation(texture));
    }

    /**
     * Ignores direction, yaw and mouth, so no transform or animation is applied, unlike Minecraft,
     * which positions, scales and rotates the skull first.
     */
    public static void m_173663_(Direction direction, float yaw, float mouth, PoseStack pose, MultiBufferSource buffers,
                                 int light, SkullModelBase model, RenderType type) {
        model.m_7695_(pose, buffers.m_6299_(type), light, OverlayTexture.f_118083_, 1, 1, 1, 1);
    }
}
