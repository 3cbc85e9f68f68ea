// Stand-in for the host mod DBR's aura renderer (stubs/), the class the addon's mixin targets: both
// methods draw the aura into the pose the caller hands them.
package medrado.dbrebirth.IIIlIIl;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import org.joml.Matrix4f;

public final class IIIIIII {
    private static final RenderType AURA = RenderType.m_110473_(new ResourceLocation("dbrebirth", "textures/aura.png"));

    private IIIIIII() {
    }

    public static void IIIIIII(Entity entity, float partialTick, PoseStack pose, MultiBufferSource.BufferSource buffers,
                               Matrix4f projection) {
        buffers.m_6299_(AURA).part("aura", pose.pose());
    }

    public static void IIIIIIl(Entity entity, float partialTick, PoseStack pose, MultiBufferSource.BufferSource buffers,
                               Matrix4f projection) {
        buffers.m_6299_(AURA).part("aura", pose.pose());
    }
}
