package com.gallavel.dbrascension.client.model;

import com.gallavel.dbrascension.DBRAddon;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

/**
 * Geometry, texture and animation files are looked up from the dbrascension:oozaru id.
 */
public final class OozaruGeoModel extends DefaultedEntityGeoModel<AscensionOozaruAnimatable> {
    public OozaruGeoModel() {
        super(new ResourceLocation(DBRAddon.MOD_ID, "oozaru"));
    }
}
