// Stand-in for Minecraft's PartDefinition (stubs/).
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public final class PartDefinition {
    private final int cubes;
    private final PartPose pose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(int cubes, PartPose pose) {
        this.cubes = cubes;
        this.pose = pose;
    }

    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose) {
        PartDefinition child = new PartDefinition(cubes.cubes, pose);
        children.put(name, child);
        return child;
    }

    ModelPart bake(String name) {
        Map<String, ModelPart> parts = new LinkedHashMap<>();
        children.forEach((childName, child) -> parts.put(childName, child.bake(childName)));
        return new ModelPart(name, cubes, pose, parts);
    }
}
