/*
 * Plays particle and sound effects when a player's form enters or leaves Oozaru or Golden Oozaru.
 * tick compares the current form with the last one stored per UUID in LAST_FORM, so it only sees
 * changes when called repeatedly for the same player; forget drops that record together with the
 * player's BlutzWaveSource state.
 */
package com.gallavel.dbrascension.activation;

import com.gallavel.dbrascension.config.AddonConfig;
import com.gallavel.dbrascension.dbr.DBRCompat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

public final class OozaruStateEffects {
    /**
     * A null form is stored as "Base", so each player passed to tick keeps an entry until forget.
     */
    private static final Map<UUID, String> LAST_FORM = new HashMap<>();

    private OozaruStateEffects() {
    }

    public static void tick(ServerPlayer player) {
        String current = DBRCompat.currentForm(player);
        if (current == null) {
            current = "Base";
        }
        String previous = LAST_FORM.put(player.m_20148_(), current);
        // The first tick only records the form, so a player already in Oozaru when first seen gets
        // no effect; names differing only in case count as no change.
        if (previous == null || previous.equalsIgnoreCase(current)) {
            return;
        }

        // Because current is tested first, Oozaru to Golden Oozaru plays the golden effect and
        // Golden Oozaru to Oozaru the plain one; de-transformation runs only when leaving both ape
        // forms.
        if (current.equalsIgnoreCase("Oozaru")) {
            if (AddonConfig.transformEffectsEnabled()) {
                playTransformation(player, false);
            }
        } else if (current.equalsIgnoreCase("Golden Oozaru")) {
            if (AddonConfig.transformEffectsEnabled()) {
                playTransformation(player, true);
            }
        } else if (previous.equalsIgnoreCase("Oozaru") || previous.equalsIgnoreCase("Golden Oozaru")) {
            if (AddonConfig.deTransformEffectsEnabled()) {
                playDeTransformation(player);
            }
        }
    }

    public static void forget(ServerPlayer player) {
        LAST_FORM.remove(player.m_20148_());
        BlutzWaveSource.clear(player);
    }

    private static void playTransformation(ServerPlayer player, boolean golden) {
        ServerLevel level = player.m_284548_();
        // The golden variant swaps the particle, passes 80 instead of 50 and 0.12 instead of 0.08,
        // and the sound call below swaps the sound and its two floats.
        level.m_8767_(golden ? ParticleTypes.f_175830_ : ParticleTypes.f_123796_,
                player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), golden ? 80 : 50, 0.9D, 1.2D, 0.9D,
                golden ? 0.12D : 0.08D);
        level.m_8767_(ParticleTypes.f_123813_, player.m_20185_(), player.m_20186_() + 1.5D, player.m_20189_(),
                2, 0.3D, 0.5D, 0.3D, 0.0D);
        level.m_5594_(null, player.m_20183_(),
                golden ? SoundEvents.f_12090_ : SoundEvents.f_12363_,
                SoundSource.PLAYERS, golden ? 0.75F : 1.0F, golden ? 1.0F : 0.7F);
    }

    private static void playDeTransformation(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        level.m_8767_(ParticleTypes.f_123796_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 20,
                0.6D, 0.8D, 0.6D, 0.04D);
    }
}
