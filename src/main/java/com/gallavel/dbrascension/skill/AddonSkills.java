/*
 * Stores three addon skill levels as byte Vars on the player and sells levels for training points.
 * initialize must run first: it inserts the three variables into the static BY_KEY map that Vars
 * keeps. tryUpgrade runs canUpgrade (level cap, race, cost), deducts the next level's cost, then
 * writes the raised level. Each write is synced to the player straight away.
 */
package com.gallavel.dbrascension.skill;

import com.gallavel.dbrascension.config.AddonConfig;
import com.gallavel.dbrascension.dbr.DBRCompat;

import java.lang.reflect.Field;
import java.util.Map;

import medrado.dbrebirth.data.Vars;

import net.minecraft.world.entity.player.Player;

public final class AddonSkills {

    public static final AddonVar<Byte> OOZARU = new AddonVar<>((byte) 0, "DBRADDON_OOZARU_SKILL");
    public static final AddonVar<Byte> POTENTIAL = new AddonVar<>((byte) 0, "DBRADDON_POTENTIAL_SKILL");
    public static final AddonVar<Byte> INDOMITABLE_WILL = new AddonVar<>((byte) 0, "DBRADDON_INDOMITABLE_WILL_SKILL");

    private AddonSkills() {
    }

    public static void initialize() {
        try {
            Field byKey = Vars.class.getDeclaredField("BY_KEY");
            byKey.setAccessible(true);
            // BY_KEY is a static field, hence the null receiver; a missing field or failed access
            // becomes an IllegalStateException.
            @SuppressWarnings("unchecked") Map<String, Vars<?>> map = (Map<String, Vars<?>>) byKey.get(null);
            map.put(OOZARU.getKey(), OOZARU);
            map.put(POTENTIAL.getKey(), POTENTIAL);
            map.put(INDOMITABLE_WILL.getKey(), INDOMITABLE_WILL);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to register DBR addon skill variables", e);
        }
    }

    public static int level(Player player, AddonSkillType type) {
        return switch (type) {
            case OOZARU -> oozaruLevel(player);
            case POTENTIAL -> potentialLevel(player);
            case INDOMITABLE_WILL -> indomitableWillLevel(player);
        };
    }

    public static long nextCost(Player player, AddonSkillType type) {
        // Asks the config for the price of the level after the current one, e.g. a player at level
        // 2 gets level 3's cost.
        return AddonConfig.skillCost(type, level(player, type) + 1);
    }

    public static boolean canUpgrade(Player player, AddonSkillType type) {
        int current = level(player, type);
        if (current >= type.maxLevel()) {
            return false;
        }
        // Oozaru is limited to Saiyans and Indomitable Will to Humans; Potential has no race
        // check.
        if (type == AddonSkillType.OOZARU && !DBRCompat.isSaiyan(player)) {
            return false;
        }
        if (type == AddonSkillType.INDOMITABLE_WILL && !DBRCompat.isHuman(player)) {
            return false;
        }

        long cost = nextCost(player, type);
        // A negative configured cost blocks the upgrade, as does having fewer training points than
        // the cost.
        return cost >= 0 && Vars.TRAINING_POINTS.get(player) >= cost;
    }

    public static boolean tryUpgrade(Player player, AddonSkillType type) {
        if (!canUpgrade(player, type)) {
            return false;
        }

        // The level hasn't changed since canUpgrade, so this is the same cost it checked.
        long cost = nextCost(player, type);
        Vars.TRAINING_POINTS.incr(player, -cost)
                .sync(player);

        setLevel(player, type, level(player, type) + 1);
        return true;
    }

    private static void setLevel(Player player, AddonSkillType type, int level) {
        // Clamps to 0..maxLevel before narrowing, e.g. 7 with a max of 5 stores 5 and -3 stores 0.
        byte value = (byte) Math.max(0, Math.min(type.maxLevel(), level));
        switch (type) {
            case OOZARU -> OOZARU.set(player, value).sync(player);
            case POTENTIAL -> POTENTIAL.set(player, value).sync(player);
            case INDOMITABLE_WILL -> INDOMITABLE_WILL.set(player, value).sync(player);
        }
    }

    public static int oozaruLevel(Player player) {
        // Read unsigned, so a stored byte is returned as 0..255, never negative.
        return Byte.toUnsignedInt(OOZARU.get(player));
    }

    public static int potentialLevel(Player player) {
        return Byte.toUnsignedInt(POTENTIAL.get(player));
    }

    public static int indomitableWillLevel(Player player) {
        return Byte.toUnsignedInt(INDOMITABLE_WILL.get(player));
    }

    public static void setOozaru(Player player, int level) {
        setLevel(player, AddonSkillType.OOZARU, level);
    }

    public static void setPotential(Player player, int level) {
        setLevel(player, AddonSkillType.POTENTIAL, level);
    }

    public static void setIndomitableWill(Player player, int level) {
        setLevel(player, AddonSkillType.INDOMITABLE_WILL, level);
    }
}
