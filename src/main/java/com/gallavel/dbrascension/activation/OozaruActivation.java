/*
 * Decides whether a player may enter Oozaru: either the configured full-moon test passes or
 * BlutzWaveSource reports an open window.
 */
package com.gallavel.dbrascension.activation;

import com.gallavel.dbrascension.config.AddonConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class OozaruActivation {
    private OozaruActivation() {
    }

    public static boolean canActivate(Player player) {
        return fullMoonActivation(player) || blutzWaveActivation(player);
    }

    /**
     * Each failing check returns false: the feature switch, the level key f_46428_, m_46941_ equal
     * to 0, m_46462_, optional sky visibility at the block from m_146892_, then the look angle.
     */
    public static boolean fullMoonActivation(Player player) {
        if (!AddonConfig.fullMoonEnabled()) {
            return false;
        }
        if (player.m_9236_().m_46472_() != Level.f_46428_) {
            return false;
        }
        if (player.m_9236_().m_46941_() != 0) {
            return false;
        }
        if (!player.m_9236_().m_46462_()) {
            return false;
        }
        if (AddonConfig.requireSkyVisibility()
                && !player.m_9236_().m_45527_(BlockPos.m_274446_(player.m_146892_()))) {
            return false;
        }
        return lookingAtMoon(player);
    }

    public static boolean blutzWaveActivation(Player player) {
        return BlutzWaveSource.isActive(player);
    }

    public static boolean lookingAtMoon(Player player) {
        Vec3 look = player.m_20154_().m_82541_();
        Vec3 skyCenter = new Vec3(0.0D, 1.0D, 0.0D);
        double cosine = look.m_82526_(skyCenter);
        // The threshold is the cosine of the configured angle: 30 degrees gives about 0.866, and a
        // wider angle lowers it, accepting more look directions around the fixed up vector.
        double threshold = Math.cos(Math.toRadians(AddonConfig.moonLookAngleDegrees()));
        return cosine >= threshold;
    }
}
