/*
 * Makes sure DBR's per-player form mastery map has an entry for each of the addon's seven forms,
 * and reads mastery values back. A missing map or a missing entry counts as 0.
 */
package com.gallavel.dbrascension.dbr;

import java.util.HashMap;
import java.util.Map;

import medrado.dbrebirth.data.Vars;

import net.minecraft.world.entity.player.Player;

/** Keeps DBR's form mastery map populated with the addon's forms. */
public final class DBRMasteryCompat {
    private DBRMasteryCompat() {}

    public static void ensureEntries(Player player) {
        Map<String, Double> existing = Vars.FORMS_MASTERY.get(player);
        if (existing == null) existing = Map.of();

        // Copies into a HashMap because the Map.of() fallback cannot be changed. It writes and
        // syncs only when at least one form was added, so existing mastery values are never reset.
        Map<String, Double> updated = new HashMap<>(existing);
        boolean changed = false;
        for (String form : new String[] {
                DBRFormRegistry.OOZARU,
                DBRFormRegistry.IKARI,
                DBRFormRegistry.GOLDEN_OOZARU,
                DBRFormRegistry.MYSTIC,
                DBRFormRegistry.BEAST,
                DBRFormRegistry.BUFF,
                DBRFormRegistry.MASTER
        }) {
            if (!updated.containsKey(form)) {
                updated.put(form, 0.0D);
                changed = true;
            }
        }

        if (changed) {
            Vars.FORMS_MASTERY.set(player, updated).sync(player);
        }
    }

    public static double mastery(Player player, String form) {
        Map<String, Double> map = Vars.FORMS_MASTERY.get(player);
        if (map == null) return 0.0D;
        // The lookup is case-sensitive, unlike the equalsIgnoreCase checks elsewhere.
        return map.getOrDefault(form, 0.0D).doubleValue();
    }
}
