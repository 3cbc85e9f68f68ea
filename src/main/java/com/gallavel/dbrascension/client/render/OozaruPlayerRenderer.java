/*
 * Replaces a Player's drawing with a GeckoLib ape built from OozaruGeoModel and a new
 * AscensionOozaruAnimatable. It adds the armor layer and then the item layer, in that order, and
 * sets f_114477_ to 1.5F.
 */
package com.gallavel.dbrascension.client.render;

import com.gallavel.dbrascension.client.model.AscensionOozaruAnimatable;
import com.gallavel.dbrascension.client.model.OozaruGeoModel;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.player.Player;

import software.bernie.geckolib.renderer.GeoReplacedEntityRenderer;

public final class OozaruPlayerRenderer extends GeoReplacedEntityRenderer<Player, AscensionOozaruAnimatable> {
    public OozaruPlayerRenderer(EntityRendererProvider.Context context) {
        super(context, new OozaruGeoModel(), new AscensionOozaruAnimatable());
        this.addRenderLayer(new GreatApeArmorGeoLayer<>(this));
        this.addRenderLayer(new GreatApeItemGeoLayer<>(this));
        this.f_114477_ = 1.5F;
    }
}
