// Stand-in for Forge's EntityRenderersEvent (stubs/).
package net.minecraftforge.client.event;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class EntityRenderersEvent extends Event {
    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
        private final EntityModelSet models;

        public RegisterLayerDefinitions(EntityModelSet models) {
            this.models = models;
        }

        public void registerLayerDefinition(ModelLayerLocation layer, Supplier<LayerDefinition> supplier) {
            // Runs the supplier at once and defines the layer directly, whereas Forge only records
            // the supplier and merges it into the model set later.
            models.define(layer, supplier.get());
        }
    }

    public static class AddLayers extends EntityRenderersEvent {
        private final EntityRendererProvider.Context context;
        private final Map<String, PlayerRenderer> skins;

        public AddLayers(EntityRendererProvider.Context context, Map<String, PlayerRenderer> skins) {
            this.context = context;
            this.skins = skins;
        }

        public EntityRendererProvider.Context getContext() {
            return context;
        }

        public EntityModelSet getEntityModels() {
            return context.models();
        }

        public EntityRenderer<? extends Player> getSkin(String skin) {
            return skins.get(skin);
        }
    }
}
