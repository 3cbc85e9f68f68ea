// Stand-in for Minecraft's EntityType (stubs/).
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;

public record EntityType<T extends Entity>(String name) {
    public static final EntityType<Player> f_20532_ = new EntityType<>("player");
}
