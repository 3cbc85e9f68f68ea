// Stand-in for Minecraft's EntityModelSet (stubs/): the layer definitions, baked on request; the
// armour layers hold the seven humanoid parts, the player layers those and the skin's outer layer.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;

public final class EntityModelSet {
    private final Map<ModelLayerLocation, LayerDefinition> layers = new HashMap<>();

    /**
     * Only four layers are defined, each part one identical 8×12×4 box at the origin; Minecraft
     * loads every layer with its own shapes, poses and texture sizes.
     */
    public EntityModelSet() {
        String[] humanoid = {"head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg"};
        String[] outer = {"left_sleeve", "right_sleeve", "left_pants", "right_pants", "jacket"};
        define(ModelLayers.f_171164_, layer(humanoid));
        define(ModelLayers.f_171165_, layer(humanoid));
        define(ModelLayers.f_171162_, layer(humanoid, outer));
        define(ModelLayers.f_171166_, layer(humanoid, outer));
    }

    private static LayerDefinition layer(String[]... parts) {
        MeshDefinition mesh = new MeshDefinition();
        for (String[] group : parts) {
            for (String part : group) {
                mesh.m_171576_().m_171599_(part, CubeListBuilder.m_171558_().m_171481_(-4, 0, -2, 8, 12, 4), PartPose.f_171404_);
            }
        }
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    public void define(ModelLayerLocation layer, LayerDefinition definition) {
        layers.put(layer, definition);
    }

    public ModelPart m_171103_(ModelLayerLocation layer) {
        LayerDefinition definition = layers.get(layer);
        if (definition == null) {
            throw new IllegalArgumentException("No model for layer " + layer);
        }
        return definition.bakeRoot();
    }
}
