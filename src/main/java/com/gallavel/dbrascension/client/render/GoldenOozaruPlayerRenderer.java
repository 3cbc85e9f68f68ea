/*
 * Draws a player through GeckoLib with the golden_oozaru model and one GoldenOozaruAnimatable
 * owned by this renderer. Armor and held-item layers are added, armor first, and both read the
 * player from GreatApeEquipmentRig.
 */
package com.gallavel.dbrascension.client.render;

import com.gallavel.dbrascension.client.model.GoldenOozaruAnimatable;
import com.gallavel.dbrascension.client.model.GoldenOozaruGeoModel;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.player.Player;

import software.bernie.geckolib.renderer.GeoReplacedEntityRenderer;

public final class GoldenOozaruPlayerRenderer extends GeoReplacedEntityRenderer<Player, GoldenOozaruAnimatable> {
    public GoldenOozaruPlayerRenderer(EntityRendererProvider.Context context) {
        // The single animatable instance is shared by every player this renderer draws.
        super(context, new GoldenOozaruGeoModel(), new GoldenOozaruAnimatable());
        addRenderLayer(new GreatApeArmorGeoLayer<>(this));
        addRenderLayer(new GreatApeItemGeoLayer<>(this));
        // This value is fixed for the renderer and does not scale with any player.
        this.f_114477_ = 1.7F;
    }
}
