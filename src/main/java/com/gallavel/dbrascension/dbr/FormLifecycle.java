/*
 * Runs server-side checks on a player's current DBR form. It can mark a tailless Oozaru held by an
 * active Blutz wave as a generator transformation, forces a descent to Base when the form's addon
 * requirements fail, and cancels a requested direct switch between Golden Oozaru and Ikari. A null
 * form or Base skips all of this.
 */
package com.gallavel.dbrascension.dbr;

import com.gallavel.dbrascension.activation.BlutzWaveSource;
import com.gallavel.dbrascension.skill.AddonSkills;

import medrado.dbrebirth.data.Vars;

import net.minecraft.server.level.ServerPlayer;

/** Descends forms whose stricter addon requirements are no longer met. */
public final class FormLifecycle {
    private FormLifecycle() {}

    public static void tick(ServerPlayer player) {
        String current = DBRCompat.currentForm(player);
        if (current == null || current.equalsIgnoreCase("Base")) return;

        // A tailless Oozaru kept up by an active Blutz wave counts as a generator transformation.
        if (current.equalsIgnoreCase(DBRFormRegistry.OOZARU)
                && !DBRCompat.hasTail(player)
                && BlutzWaveSource.isActive(player)) {
            BlutzWaveSource.markGeneratorTransformation(player);
        }

        // A failed check descends and returns, so a pending request is not examined on that call.
        if (!isStillEligible(player, current)) {
            descendToBase(player);
            return;
        }

        String requested = DBRCompat.nextForm(player);
        // If nothing is requested, or the request is the current form ignoring case, there is
        // nothing to cancel.
        if (requested == null || requested.isBlank()) return;
        if (requested.equalsIgnoreCase(current)) return;

        // Golden Oozaru and Ikari cannot switch directly into each other.
        if (current.equalsIgnoreCase(DBRFormRegistry.GOLDEN_OOZARU)
                && requested.equalsIgnoreCase(DBRFormRegistry.IKARI)) {
            clearInvalidRequest(player);
            return;
        }

        // This block is the last step, so it needs no return after clearing.
        if (current.equalsIgnoreCase(DBRFormRegistry.IKARI)
                && requested.equalsIgnoreCase(DBRFormRegistry.GOLDEN_OOZARU)) {
            clearInvalidRequest(player);
        }
    }

    /**
     * Names match ignoring case, and any form not listed, such as DBR's own forms, counts as
     * eligible. Mystic and Beast skip the race check, in line with their registration through both
     * race classes. Oozaru here needs a tail or a generator transformation, whereas its
     * registration predicate accepts an active wave. So a Saiyan at oozaruLevel 1 with no tail and
     * an unmarked active wave passes that predicate but fails here.
     */
    private static boolean isStillEligible(ServerPlayer player, String form) {
        if (form.equalsIgnoreCase(DBRFormRegistry.OOZARU)) {
            return DBRCompat.isSaiyan(player)
                    && AddonSkills.oozaruLevel(player) >= 1
                    && (DBRCompat.hasTail(player) || BlutzWaveSource.isGeneratorTransformation(player));
        }
        if (form.equalsIgnoreCase(DBRFormRegistry.GOLDEN_OOZARU)) {
            return DBRCompat.isSaiyan(player)
                    && AddonSkills.oozaruLevel(player) >= 3
                    && (DBRCompat.hasTail(player) || BlutzWaveSource.isGeneratorTransformation(player));
        }
        if (form.equalsIgnoreCase(DBRFormRegistry.IKARI)) {
            return DBRCompat.isSaiyan(player) && AddonSkills.oozaruLevel(player) >= 2;
        }
        if (form.equalsIgnoreCase(DBRFormRegistry.MYSTIC)) return AddonSkills.potentialLevel(player) >= 1;
        if (form.equalsIgnoreCase(DBRFormRegistry.BEAST)) return AddonSkills.potentialLevel(player) >= 2;
        if (form.equalsIgnoreCase(DBRFormRegistry.BUFF)) {
            return DBRCompat.isHuman(player) && AddonSkills.indomitableWillLevel(player) >= 1;
        }
        if (form.equalsIgnoreCase(DBRFormRegistry.MASTER)) {
            return DBRCompat.isHuman(player) && AddonSkills.indomitableWillLevel(player) >= 2;
        }
        return true;
    }

    private static void descendToBase(ServerPlayer player) {
        DBRCompat.requestBase(player);
        player.m_6210_();
    }

    /**
     * Resets NEXT_STATE to the current form and clears both direction flags, syncing each one,
     * which drops the pending request and leaves the player in the current form.
     */
    private static void clearInvalidRequest(ServerPlayer player) {
        String current = DBRCompat.currentForm(player);
        Vars.NEXT_STATE.set(player, current).sync(player);
        Vars.ASCENDING.set(player, (byte) 0).sync(player);
        Vars.DESCENDING.set(player, (byte) 0).sync(player);
    }
}
