/*
 * Keeps a player's Pehkui base scale matched to their current form each time tick is called.
 * Oozaru and Golden Oozaru (any letter case) use the configured form scale, floored at 0.1. Any
 * other form, or no form, returns the scale to 1.
 */
package com.gallavel.dbrascension.pehkui;

import com.gallavel.dbrascension.config.AddonConfig;
import com.gallavel.dbrascension.dbr.DBRCompat;

import net.minecraft.world.entity.player.Player;

import virtuoel.pehkui.api.ScaleData;
import virtuoel.pehkui.api.ScaleTypes;

public final class PehkuiScaleCompat {

    private PehkuiScaleCompat() {
    }

    public static void tick(Player player) {
        String form = DBRCompat.currentForm(player);
        if (form != null && (form.equalsIgnoreCase("Oozaru") || form.equalsIgnoreCase("Golden Oozaru"))) {
            // The floor keeps a zero or negative config value from shrinking the player to
            // nothing, e.g. a configured 0 becomes 0.1.
            float scale = (float) Math.max(0.1, AddonConfig.formScale(form));
            ScaleData data = ScaleTypes.BASE.getScaleData(player);
            // Writes only when the target differs by more than 0.0001, so ticks in an unchanged
            // form don't set the scale again.
            if (Math.abs(data.getTargetScale() - scale) > 0.0001F) {
                data.setScale(scale);
            }
        } else {
            ScaleData data = ScaleTypes.BASE.getScaleData(player);
            if (Math.abs(data.getTargetScale() - 1.0F) > 0.0001F) {
                data.setScale(1.0F);
            }
        }
    }
}
