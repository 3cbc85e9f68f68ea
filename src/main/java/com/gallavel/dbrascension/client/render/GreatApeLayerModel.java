/*
 * Defines an extra model layer named main at the great_ape_features location, holding one tail
 * part made of two cubes. createBodyLayer builds the mesh and returns it as a layer definition for
 * a 64 by 64 texture.
 */
package com.gallavel.dbrascension.client.render;

import com.gallavel.dbrascension.DBRAddon;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

public final class GreatApeLayerModel {
    /**
     * The location pairs the mod namespace and great_ape_features with layer name main, and
     * lookups of this layer must use the same pair.
     */
    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(new ResourceLocation(DBRAddon.MOD_ID, "great_ape_features"), "main");

    private GreatApeLayerModel() {
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Tail made of a base segment and a slightly thinner tip, on a 64 x 64 texture.
        root.m_171599_("tail", CubeListBuilder.m_171558_()
                        .m_171514_(0, 16)
                        .m_171481_(-1.5F, 0.0F, 0.0F, 3.0F, 13.0F, 3.0F)
                        .m_171481_(-1.25F, 11.0F, -1.0F, 2.5F, 10.0F, 2.5F),
                PartPose.f_171404_);

        // The 64 by 64 size given here is the texture space the tail's texture offset of 0, 16 is
        // measured in.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }
}
