/*
 * Binds GoldenOozaruAnimatable to GeckoLib's defaulted entity resources under the mod namespace
 * with path golden_oozaru. DefaultedEntityGeoModel derives the model, texture and animation
 * locations from that path.
 */
package com.gallavel.dbrascension.client.model;

import com.gallavel.dbrascension.DBRAddon;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public final class GoldenOozaruGeoModel extends DefaultedEntityGeoModel<GoldenOozaruAnimatable> {
    public GoldenOozaruGeoModel() {
        super(new ResourceLocation(DBRAddon.MOD_ID, "golden_oozaru"));
    }
}
