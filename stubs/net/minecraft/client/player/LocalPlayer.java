// Stand-in for Minecraft's LocalPlayer (stubs/).
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;

public class LocalPlayer extends AbstractClientPlayer {
    public final ClientLevel f_108545_;

    public LocalPlayer(ClientLevel level, UUID uuid) {
        super(level, uuid);
        this.f_108545_ = level;
    }
}
