/*
 * Reads and writes DBR's per-player Vars so callers can check race, tail and form, and can request
 * form changes. Each request method sets the next form and the ascending and descending flags,
 * then calls sync on the values it changed. Each request clears the flag for the opposite
 * direction, so only one direction is set at a time.
 */
package com.gallavel.dbrascension.dbr;

import medrado.dbrebirth.data.Vars;

import net.minecraft.world.entity.player.Player;

/** Small wrapper around DBR's Vars so the rest of the addon stays readable. */
public final class DBRCompat {
    private DBRCompat() {}

    public static boolean isSaiyan(Player player) { return Vars.RACE.get(player) == (byte) 1; }
    public static boolean isHuman(Player player) { return Vars.RACE.get(player) == (byte) 0; }
    public static boolean hasTail(Player player) { return Vars.TAIL.get(player); }
    public static String currentForm(Player player) { return Vars.STATE.get(player); }
    public static String nextForm(Player player) { return Vars.NEXT_STATE.get(player); }
    /**
     * The call is made on the given name, so a null current form returns false, while a null name
     * would throw.
     */
    public static boolean isForm(Player player, String name) {
        return name.equalsIgnoreCase(currentForm(player));
    }

    /** Start a DBR ascension into the given form. */
    public static void requestTransformation(Player player, String formName) {
        Vars.NEXT_STATE.set(player, formName);
        Vars.ASCENDING.set(player, (byte) 1);
        Vars.DESCENDING.set(player, (byte) 0);
        // Transition progress restarts at 0 without interpolation here and in requestDescend;
        // requestBase leaves it as it is.
        Vars.STATE_TRANSITION.setNoInterp(player, 0.0F);
        Vars.NEXT_STATE.sync(player);
        Vars.ASCENDING.sync(player);
        Vars.DESCENDING.sync(player);
    }

    /**
     * Uses DESCENDING value 1 with the fixed target "Base", where requestDescend uses 2 with a
     * target chosen by the caller.
     */
    public static void requestBase(Player player) {
        Vars.NEXT_STATE.set(player, "Base");
        Vars.DESCENDING.set(player, (byte) 1);
        Vars.ASCENDING.set(player, (byte) 0);
        Vars.NEXT_STATE.sync(player);
        Vars.DESCENDING.sync(player);
    }

    public static void requestDescend(Player player, String targetForm) {
        Vars.NEXT_STATE.set(player, targetForm);
        Vars.DESCENDING.set(player, (byte) 2);
        Vars.ASCENDING.set(player, (byte) 0);
        Vars.STATE_TRANSITION.setNoInterp(player, 0.0F);
        Vars.NEXT_STATE.sync(player);
        Vars.DESCENDING.sync(player);
        Vars.ASCENDING.sync(player);
    }
}
