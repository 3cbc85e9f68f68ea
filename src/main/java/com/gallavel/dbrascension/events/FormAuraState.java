package com.gallavel.dbrascension.events;

import com.gallavel.dbrascension.config.AddonConfig;
import com.gallavel.dbrascension.dbr.DBRCompat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import medrado.dbrebirth.data.Vars;

import net.minecraft.server.level.ServerPlayer;

/**
 * Swaps DBR's two aura colours to a configured colour while an addon form is active, and restores
 * the player's own colours on return to Base or at logout.
 */
public final class FormAuraState {
    /**
     * SAVED holds the colours from before the first addon form; APPLIED holds the addon form whose
     * colour is already set.
     */
    private static final Map<UUID, int[]> SAVED = new HashMap<>();
    private static final Map<UUID, String> APPLIED = new HashMap<>();

    private FormAuraState() {
    }

    public static void tick(ServerPlayer player) {
        String form = DBRCompat.currentForm(player);
        if (form == null) {
            form = "Base";
        }
        UUID id = player.m_20148_();
        boolean addon = isAddonAuraForm(form);
        String applied = APPLIED.get(id);
        if (addon) {
            // Already applied for this form, so the config colour is not set and synced again
            // every tick.
            if (applied != null && applied.equalsIgnoreCase(form)) {
                return;
            }
            // computeIfAbsent keeps the first saved colours when switching from one addon form to
            // another, so the player's own colours are not overwritten by an addon colour.
            SAVED.computeIfAbsent(id, ignored -> new int[]{Vars.AURA_COLOR.get(player), Vars.AURA_COLOR_2.get(player)});
            int color = AddonConfig.auraColor(form);
            Vars.AURA_COLOR.set(player, color).sync(player);
            Vars.AURA_COLOR_2.set(player, color).sync(player);
            APPLIED.put(id, form);
            return;
        }

        if (applied == null) {
            return;
        }

        int[] old = SAVED.remove(id);
        APPLIED.remove(id);
        // Only a return to Base restores; leaving to another non-addon form drops the saved
        // colours and keeps whatever that form set.
        if (old != null && "Base".equalsIgnoreCase(form)) {
            Vars.AURA_COLOR.set(player, old[0]).sync(player);
            Vars.AURA_COLOR_2.set(player, old[1]).sync(player);
        }
    }

    public static void forget(ServerPlayer player) {
        // The player's own colours go back before the saved copy is dropped, so they are what is
        // stored with a player who leaves in an addon form.
        int[] old = SAVED.remove(player.m_20148_());
        if (old != null) {
            Vars.AURA_COLOR.set(player, old[0]);
            Vars.AURA_COLOR_2.set(player, old[1]);
        }
        APPLIED.remove(player.m_20148_());
    }

    /**
     * Case-insensitive; a null form was already turned into Base by the caller.
     */
    private static boolean isAddonAuraForm(String form) {
        return "Oozaru".equalsIgnoreCase(form)
                || "Golden Oozaru".equalsIgnoreCase(form)
                || "Ikari".equalsIgnoreCase(form)
                || "Mystic".equalsIgnoreCase(form)
                || "Beast".equalsIgnoreCase(form)
                || "Buff".equalsIgnoreCase(form)
                || "Master".equalsIgnoreCase(form);
    }
}
