/*
 * Keeps, per player UUID in concurrent maps, a timed Blutz wave window and a separate
 * generator-transformation flag. grant opens or extends a window, isActive reads it and drops it
 * once expired, and clear removes both records.
 */
package com.gallavel.dbrascension.activation;

import com.gallavel.dbrascension.config.AddonConfig;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public final class BlutzWaveSource {
    /**
     * Stores the absolute m_46467_ value at which each window ends, not the remaining duration.
     */
    private static final Map<UUID, Long> EXPIRY_TICKS = new ConcurrentHashMap<>();
    private static final Map<UUID, Boolean> GENERATOR_TRANSFORMATIONS = new ConcurrentHashMap<>();

    private BlutzWaveSource() {
    }

    public static void grant(Player player, int durationTicks) {
        if (!AddonConfig.blutzWavesEnabled() || durationTicks <= 0 || player.m_9236_().m_5776_()) {
            return;
        }
        // Math::max keeps the later end, so a shorter grant never cuts an open window: an entry
        // ending at 500 plus a grant reaching 300 stays at 500.
        EXPIRY_TICKS.merge(player.m_20148_(), player.m_9236_().m_46467_() + durationTicks, Math::max);
    }

    public static boolean isActive(Player player) {
        // Any player that is not a ServerPlayer gets false, whatever the map holds.
        if (!AddonConfig.blutzWavesEnabled() || !(player instanceof ServerPlayer)) {
            return false;
        }
        Long expiry = EXPIRY_TICKS.get(player.m_20148_());
        if (expiry == null) {
            return false;
        }
        long now = player.m_9236_().m_46467_();
        if (expiry <= now) {
            // The two-argument remove deletes only if the value is still this expiry, so an
            // extension stored meanwhile survives.
            EXPIRY_TICKS.remove(player.m_20148_(), expiry);
            return false;
        }
        return true;
    }

    public static void markGeneratorTransformation(Player player) {
        GENERATOR_TRANSFORMATIONS.put(player.m_20148_(), Boolean.TRUE);
    }

    public static boolean isGeneratorTransformation(Player player) {
        return GENERATOR_TRANSFORMATIONS.containsKey(player.m_20148_());
    }

    public static void clear(Player player) {
        EXPIRY_TICKS.remove(player.m_20148_());
        GENERATOR_TRANSFORMATIONS.remove(player.m_20148_());
    }
}
