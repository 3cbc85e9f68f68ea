// Stand-in for Minecraft's ModelPart (stubs/): a named part with its boxes and children; drawing it
// hands its name and pose to the buffer.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Map;
import java.util.NoSuchElementException;

public final class ModelPart {
    public final String name;
    public boolean f_104207_ = true;
    private final int cubes;
    private final PartPose pose;
    private final Map<String, ModelPart> children;

    public ModelPart(String name, int cubes, PartPose pose, Map<String, ModelPart> children) {
        this.name = name;
        this.cubes = cubes;
        this.pose = pose;
        this.children = children;
    }

    public ModelPart m_171324_(String child) {
        ModelPart part = children.get(child);
        if (part == null) {
            throw new NoSuchElementException("Can't find part " + child);
        }
        return part;
    }

    /**
     * Only translates by the offset over 16; Minecraft also applies the part's rotation and scale.
     */
    public void m_104299_(PoseStack poseStack) {
        poseStack.m_252880_(pose.x() / 16.0F, pose.y() / 16.0F, pose.z() / 16.0F);
    }

    public void m_104301_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay) {
        m_104306_(poseStack, buffer, light, overlay, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    public void m_104306_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay,
                          float r, float g, float b, float a) {
        if (!f_104207_) {
            return;
        }
        poseStack.m_85836_();
        m_104299_(poseStack);
        // Hands the name and matrix to the buffer instead of emitting cube vertices.
        if (cubes > 0) {
            buffer.part(name, poseStack.pose());
        }
        for (ModelPart child : children.values()) {
            child.m_104306_(poseStack, buffer, light, overlay, r, g, b, a);
        }
        poseStack.m_85849_();
    }
}
