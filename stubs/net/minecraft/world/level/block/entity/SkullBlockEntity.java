// Stand-in for Minecraft's SkullBlockEntity (stubs/): no profile service here, so a profile is
// handed back as it is.
package net.minecraft.world.level.block.entity;

import com.mojang.authlib.GameProfile;

import java.util.function.Consumer;

public final class SkullBlockEntity {
    private SkullBlockEntity() {
    }

    public static void m_155738_(GameProfile profile, Consumer<GameProfile> callback) {
        callback.accept(profile);
    }
}
