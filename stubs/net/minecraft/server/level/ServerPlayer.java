// Stand-in for Minecraft's ServerPlayer (stubs/).
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, UUID uuid) {
        super(level, uuid);
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) level;
    }
}
