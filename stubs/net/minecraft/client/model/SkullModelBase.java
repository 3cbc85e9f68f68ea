// Stand-in for Minecraft's SkullModelBase (stubs/): one skull part.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public class SkullModelBase extends Model {
    @Override
    public void m_7695_(PoseStack pose, VertexConsumer buffer, int light, int overlay,
                        float r, float g, float b, float a) {
        buffer.part("skull", pose.pose());
    }
}
