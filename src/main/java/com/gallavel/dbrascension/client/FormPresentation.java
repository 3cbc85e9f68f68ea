/*
 * Client-side feedback for transformation forms: coloured dust that circles the local player while
 * a non-base form is active, and a sound plus a burst of particles when the form changes. tick
 * throttles itself by the player's tick count and skips both ape forms. The caller must pass
 * onFormChanged the previous and new form names. Both methods read colour and particle size from
 * AddonConfig, and isAscensionForm decides which changes get the burst.
 */
package com.gallavel.dbrascension.client;

import com.gallavel.dbrascension.config.AddonConfig;
import com.gallavel.dbrascension.dbr.DBRCompat;
import com.gallavel.dbrascension.dbr.DBRMasteryCompat;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;

public final class FormPresentation {
    private FormPresentation() {
    }

    /**
     * The match ignores case and accepts seven names, and a null form never matches.
     */
    public static boolean isAscensionForm(String form) {
        return "Ikari".equalsIgnoreCase(form)
                || "Mystic".equalsIgnoreCase(form)
                || "Beast".equalsIgnoreCase(form)
                || "Buff".equalsIgnoreCase(form)
                || "Master".equalsIgnoreCase(form)
                || "Golden Oozaru".equalsIgnoreCase(form)
                || "Oozaru".equalsIgnoreCase(form);
    }

    public static void tick(LocalPlayer player) {
        String form = DBRCompat.currentForm(player);
        if (form == null || form.equalsIgnoreCase("Base") || !AddonConfig.formAuraParticlesEnabled()) {
            return;
        }
        // The two ape forms get no circling aura here.
        if (form.equalsIgnoreCase("Oozaru") || form.equalsIgnoreCase("Golden Oozaru")) {
            return;
        }

        Level level = player.m_9236_();
        // Dust is emitted only on even tick counts, which halves the particle output.
        if (player.f_19797_ % 2 != 0) {
            return;
        }

        int rgb = AddonConfig.auraColor(form);
        // Unpacks 0xRRGGBB into 0–1 floats; for example, 0xFF8000 gives r = 1.0, g ≈ 0.502 and b =
        // 0.
        float r = ((rgb >> 16) & 0xFF) / 255.0F;
        float g = ((rgb >> 8) & 0xFF) / 255.0F;
        float b = (rgb & 0xFF) / 255.0F;
        // Mastery enlarges the dust: the factor is 0.85 at zero mastery and reaches its cap of
        // 1.20 at mastery 105, because 105 / 300 = 0.35.
        float scale = AddonConfig.formAuraParticleScale() * (0.85F + Math.min(0.35F, (float) DBRMasteryCompat.mastery(player, form) / 300.0F));

        // Three particles sit 120° apart and turn 0.18 radians per tick, with a radius that
        // wobbles between 0.30 and 0.60.
        for (int i = 0; i < 3; i++) {
            double angle = player.f_19797_ * 0.18 + i * (Math.PI * 2.0 / 3.0);
            double radius = 0.45 + 0.15 * Math.sin(player.f_19797_ * 0.13 + i);
            double x = player.m_20185_() + Math.cos(angle) * radius;
            // Height cycles through ten steps of 0.16, from 0.35 to 1.79 above the feet, and each
            // particle is offset by 7 ticks so the three sit at different heights.
            double y = player.m_20186_() + 0.35 + ((player.f_19797_ + i * 7) % 10) * 0.16;
            double z = player.m_20189_() + Math.sin(angle) * radius;
            level.m_7106_(new DustParticleOptions(new Vector3f(r, g, b), scale), x, y, z, 0.0, 0.015, 0.0);
        }
    }

    public static void onFormChanged(LocalPlayer player, String oldForm, String newForm) {
        // A null new form counts as Base. A null oldForm never equals it, so a change from null to
        // null still plays the revert sound.
        String current = newForm == null ? "Base" : newForm;
        if (current.equalsIgnoreCase(oldForm)) {
            return;
        }
        if (current.equalsIgnoreCase("Base")) {
            // Returning to Base plays its own higher-pitched sound and spawns no particles.
            player.m_5496_(SoundEvents.f_11738_, 0.55F, 1.15F);
            return;
        }
        // Forms outside the ascension list get no sound or particles.
        if (!isAscensionForm(current)) {
            return;
        }

        // The sound plays even when aura particles are turned off in config.
        player.m_5496_(SoundEvents.f_12275_, 0.65F, pitchFor(current));
        if (!AddonConfig.formAuraParticlesEnabled()) {
            return;
        }

        int rgb = AddonConfig.auraColor(current);
        float r = ((rgb >> 16) & 0xFF) / 255.0F;
        float g = ((rgb >> 8) & 0xFF) / 255.0F;
        float b = (rgb & 0xFF) / 255.0F;
        float scale = AddonConfig.formAuraParticleScale();
        // Twenty particles sit 18° apart. Their radii cycle through 0.35, 0.47 and 0.59, their
        // heights through five levels from 0.6 to 1.8, and each drifts outward at 0.03 and upward
        // at 0.04.
        for (int i = 0; i < 20; i++) {
            double angle = i * Math.PI * 2.0 / 20;
            double radius = 0.35 + (i % 3) * 0.12;
            player.f_108545_.m_7106_(
                    new DustParticleOptions(new Vector3f(r, g, b), scale),
                    player.m_20185_() + Math.cos(angle) * radius,
                    player.m_20186_() + 0.6 + (i % 5) * 0.3,
                    player.m_20189_() + Math.sin(angle) * radius,
                    Math.cos(angle) * 0.03,
                    0.04,
                    Math.sin(angle) * 0.03
            );
        }
    }

    /**
     * The switch is case-sensitive, unlike isAscensionForm, so "ikari" falls to the default 1.0,
     * and so does "Oozaru", which has no case of its own.
     */
    private static float pitchFor(String form) {
        return switch (form) {
            case "Ikari" -> 0.95F;
            case "Mystic" -> 1.20F;
            case "Beast" -> 0.82F;
            case "Buff" -> 1.05F;
            case "Master" -> 1.10F;
            case "Golden Oozaru" -> 0.72F;
            default -> 1.0F;
        };
    }
}
