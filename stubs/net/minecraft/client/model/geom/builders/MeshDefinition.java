// Stand-in for Minecraft's MeshDefinition (stubs/).
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.PartPose;

public final class MeshDefinition {
    private final PartDefinition root = new PartDefinition(0, PartPose.f_171404_);

    public PartDefinition m_171576_() {
        return root;
    }
}
