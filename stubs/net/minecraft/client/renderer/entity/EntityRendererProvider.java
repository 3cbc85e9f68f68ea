// Stand-in for Minecraft's EntityRendererProvider (stubs/): the context renderers are built from.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.EntityModelSet;

public interface EntityRendererProvider {
    record Context(EntityModelSet models, ItemRenderer itemRenderer) {
    }
}
