/*
 * Client-only handlers on the mod event bus that wire the addon's client pieces into Forge
 * startup. They register a layer definition for the great ape features, add an extra render layer
 * to both player skins, register the quick menu GUI overlay and put one item into a creative tab.
 * onAddLayers bakes the definition that onRegisterLayerDefinitions registered, so both must use
 * the same GreatApeLayerModel.LAYER key.
 */
package com.gallavel.dbrascension.client;

import com.gallavel.dbrascension.DBRAddon;
import com.gallavel.dbrascension.client.render.GreatApeLayerModel;
import com.gallavel.dbrascension.client.render.GreatApePlayerLayer;
import com.gallavel.dbrascension.client.render.OozaruRenderSystem;
import com.gallavel.dbrascension.item.ModItems;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = DBRAddon.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientModEvents {
    private ClientModEvents() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
    }

    @SubscribeEvent
    public static void onRegisterLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(GreatApeLayerModel.LAYER, GreatApeLayerModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void onAddLayers(EntityRenderersEvent.AddLayers event) {
        OozaruRenderSystem.initialize(event.getContext());
        // One baked part tree from the ape layer is shared by the layers added to both the wide
        // and the slim renderer.
        ModelPart features = event.getEntityModels().m_171103_(GreatApeLayerModel.LAYER);
        // getSkin returns null for a skin type that has no renderer, which is why each skin is
        // guarded separately below.
        PlayerRenderer normal = (PlayerRenderer) event.getSkin("default");
        PlayerRenderer slim = (PlayerRenderer) event.getSkin("slim");
        if (normal != null) {
            // Each layer gets its own newly baked player model, and the false flag gives wide arms
            // to match the default skin.
            PlayerModel<AbstractClientPlayer> model = new PlayerModel<>(event.getEntityModels().m_171103_(ModelLayers.f_171162_), false);
            normal.m_115326_(new GreatApePlayerLayer(normal, model, features));
        }
        if (slim != null) {
            // The true flag gives slim arms so this model lines up with the slim skin renderer.
            PlayerModel<AbstractClientPlayer> model = new PlayerModel<>(event.getEntityModels().m_171103_(ModelLayers.f_171166_), true);
            slim.m_115326_(new GreatApePlayerLayer(slim, model, features));
        }
    }

    @SubscribeEvent
    public static void onRegisterGuiOverlays(RegisterGuiOverlaysEvent event) {
        // Registering above all places the quick menu over every other HUD overlay.
        event.registerAboveAll("ascension_quick_menu", AscensionQuickMenuPage.OVERLAY);
    }

    @SubscribeEvent
    public static void onBuildCreativeTab(BuildCreativeModeTabContentsEvent event) {
        // Tab keys are interned ResourceKey instances, so an identity comparison is enough to pick
        // out the one target tab.
        if (event.getTabKey() == CreativeModeTabs.f_256869_) {
            event.accept(ModItems.BLUTZ_WAVE_GENERATOR);
        }
    }
}
