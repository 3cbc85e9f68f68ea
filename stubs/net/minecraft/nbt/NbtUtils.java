// Stand-in for Minecraft's NbtUtils (stubs/): a game profile kept by its name.
package net.minecraft.nbt;

import com.mojang.authlib.GameProfile;

public final class NbtUtils {
    private NbtUtils() {
    }

    public static GameProfile m_129228_(CompoundTag tag) {
        Tag name = tag.m_128423_("Name");
        return name == null ? null : new GameProfile(null, name.m_7916_());
    }

    public static CompoundTag m_129230_(CompoundTag tag, GameProfile profile) {
        // Writes only the name; the game also writes the id.
        tag.m_128365_("Name", new StringTag(profile.name()));
        return tag;
    }
}
