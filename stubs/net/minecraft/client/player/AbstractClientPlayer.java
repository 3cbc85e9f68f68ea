// Stand-in for Minecraft's AbstractClientPlayer (stubs/).
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    public boolean slimSkin;

    protected AbstractClientPlayer(ClientLevel level, UUID uuid) {
        super(level, uuid);
    }
}
