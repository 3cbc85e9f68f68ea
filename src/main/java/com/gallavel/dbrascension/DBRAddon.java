/*
 * Mod entry point: the constructor loads the config, initializes the skills, registers items,
 * network and forms in that order, then subscribes the static AddonEvents handlers and a command
 * registrar on the game-wide Forge bus.
 */
package com.gallavel.dbrascension;

import com.gallavel.dbrascension.command.DBRAddonCommands;
import com.gallavel.dbrascension.config.AddonConfig;
import com.gallavel.dbrascension.dbr.DBRFormRegistry;
import com.gallavel.dbrascension.events.AddonEvents;
import com.gallavel.dbrascension.item.ModItems;
import com.gallavel.dbrascension.network.AddonNetwork;
import com.gallavel.dbrascension.skill.AddonSkills;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(DBRAddon.MOD_ID)
public final class DBRAddon {
    public static final String MOD_ID = "dbrascension";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    public DBRAddon() {
        AddonConfig.load();
        AddonSkills.initialize();
        // Items go to the mod event bus, while events and commands below go to
        // MinecraftForge.EVENT_BUS.
        ModItems.ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
        AddonNetwork.register();
        DBRFormRegistry.registerForms();

        // Passing the class object subscribes its static handler methods rather than an instance.
        MinecraftForge.EVENT_BUS.register(AddonEvents.class);
        MinecraftForge.EVENT_BUS.addListener(this::registerCommands);
    }

    private void registerCommands(RegisterCommandsEvent event) {
        DBRAddonCommands.register(event.getDispatcher());
    }
}
