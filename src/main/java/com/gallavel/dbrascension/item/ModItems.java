/*
 * Creates the deferred item register for the mod id and adds the generator item under
 * "blutz_wave_generator"; ITEMS has to be registered on the mod event bus for the entry to exist.
 */
package com.gallavel.dbrascension.item;

import com.gallavel.dbrascension.DBRAddon;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, DBRAddon.MOD_ID);

    /**
     * The supplier builds a new item only when Forge fires item registration, and
     * BLUTZ_WAVE_GENERATOR can be read only after that.
     */
    public static final RegistryObject<Item> BLUTZ_WAVE_GENERATOR = ITEMS.register(
            "blutz_wave_generator",
            BlutzWaveGeneratorItem::new
    );

    private ModItems() {
    }
}
