// Stand-in for Minecraft's RemotePlayer (stubs/): another player seen by this client.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;

public class RemotePlayer extends AbstractClientPlayer {
    public RemotePlayer(ClientLevel level, UUID uuid) {
        super(level, uuid);
    }
}
