/*
 * Keeps the addon's settings in a static Data tree backed by dbrascension.json in the Forge config
 * folder, and exposes them through static getters. load reads the file if it exists, fills any
 * null section or wrong-length cost array with defaults, and writes the result back, so missing
 * fields appear on disk. Any exception during reading replaces the whole tree with defaults. The
 * getters read the current tree directly, clamping only the two blutz tick counts. skillCost
 * indexes the per-skill cost arrays by level.
 */
package com.gallavel.dbrascension.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gallavel.dbrascension.skill.AddonSkillType;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.fml.loading.FMLPaths;

public final class AddonConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = FMLPaths.CONFIGDIR.get().resolve("dbrascension.json");
    /**
     * Starts as defaults so the getters work before load; load replaces the object as a whole.
     */
    private static Data data = new Data();

    private AddonConfig() {
    }

    public static void load() {
        try {
            if (Files.exists(PATH)) {
                try (Reader reader = Files.newBufferedReader(PATH)) {
                    // Gson yields null for an empty file, which the next check turns into
                    // defaults.
                    data = GSON.fromJson(reader, Data.class);
                }
                if (data == null) {
                    data = new Data();
                }
            }
            // Normalizing before saving means the repaired values are written back; a missing file
            // becomes a full default file.
            normalize();
            save();
        } catch (Exception ignored) {
            // A parse failure discards everything read, including sections that were valid.
            data = new Data();
        }
        // Repeated outside the try so the error path also ends normalized.
        normalize();
    }

    private static void normalize() {
        if (data == null) {
            data = new Data();
        }
        if (data.oozaru == null) {
            data.oozaru = new Oozaru();
        }
        if (data.skills == null) {
            data.skills = new Skills();
        }
        if (data.visuals == null) {
            data.visuals = new Visuals();
        }
        // The length must equal maxLevel because skillCost reads index nextLevel - 1. A
        // wrong-length array is replaced entirely by the defaults, not padded, and the individual
        // values are not checked.
        if (data.skills.oozaru == null || data.skills.oozaru.length != AddonSkillType.OOZARU.maxLevel()) {
            data.skills.oozaru = new long[]{25_000L, 60_000L, 150_000L};
        }
        if (data.skills.potential == null || data.skills.potential.length != AddonSkillType.POTENTIAL.maxLevel()) {
            data.skills.potential = new long[]{50_000L, 150_000L};
        }
        if (data.skills.indomitableWill == null || data.skills.indomitableWill.length != AddonSkillType.INDOMITABLE_WILL.maxLevel()) {
            data.skills.indomitableWill = new long[]{50_000L, 150_000L};
        }
        // Only the exact value 12.0 is rewritten to 45.0; every other value, including unusual
        // ones, is kept.
        if (data.oozaru.moonLookAngleDegrees == 12.0D) {
            data.oozaru.moonLookAngleDegrees = 45.0D;
        }
    }

    /**
     * Errors are swallowed, so a failed write leaves the settings in memory only, with no report.
     */
    public static void save() {
        try {
            // Creates the config folder if it is missing before opening the writer.
            Files.createDirectories(PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(PATH)) {
                GSON.toJson(data, writer);
            }
        } catch (Exception ignored) {
        }
    }

    public static double moonLookAngleDegrees() {
        return data.oozaru.moonLookAngleDegrees;
    }

    public static boolean requireSkyVisibility() {
        return data.oozaru.requireSkyVisibility;
    }

    public static boolean fullMoonEnabled() {
        return data.oozaru.fullMoonEnabled;
    }

    public static boolean blutzWavesEnabled() {
        return data.oozaru.blutzWavesEnabled;
    }

    public static int blutzGeneratorDurationTicks() {
        // Zero or negative values become 1, so the duration is at least one tick.
        return Math.max(1, data.oozaru.blutzGeneratorDurationTicks);
    }

    public static int blutzGeneratorCooldownTicks() {
        // Negative values become 0, so a zero cooldown is allowed.
        return Math.max(0, data.oozaru.blutzGeneratorCooldownTicks);
    }

    public static boolean transformEffectsEnabled() {
        return data.oozaru.transformEffects;
    }

    public static boolean deTransformEffectsEnabled() {
        return data.oozaru.deTransformEffects;
    }

    public static boolean formAuraParticlesEnabled() {
        return data.visuals.formAuraParticles;
    }

    public static float formAuraParticleScale() {
        // The stored double is narrowed to float here.
        return (float) data.visuals.formAuraParticleScale;
    }

    public static int auraColor(String form) {
        // The match is exact and case-sensitive, unlike the great-ape checks. An unknown form
        // gives 0xFFFFFF, and a null form throws NullPointerException, as any String switch does.
        return switch (form) {
            case "Oozaru" -> data.visuals.oozaruAuraColor;
            case "Golden Oozaru" -> data.visuals.goldenOozaruAuraColor;
            case "Ikari" -> data.visuals.ikariAuraColor;
            case "Mystic" -> data.visuals.mysticAuraColor;
            case "Beast" -> data.visuals.beastAuraColor;
            case "Buff" -> data.visuals.buffAuraColor;
            case "Master" -> data.visuals.masterAuraColor;
            default -> 0xFFFFFF;
        };
    }

    public static double formScale(String form) {
        // Unknown forms get 1.0; a null form throws, as in auraColor.
        return switch (form) {
            case "Oozaru" -> data.visuals.oozaruScale;
            case "Golden Oozaru" -> data.visuals.goldenOozaruScale;
            case "Ikari" -> data.visuals.ikariScale;
            case "Mystic" -> data.visuals.mysticScale;
            case "Beast" -> data.visuals.beastScale;
            case "Buff" -> data.visuals.buffScale;
            case "Master" -> data.visuals.masterScale;
            default -> 1.0D;
        };
    }

    public static long skillCost(AddonSkillType type, int nextLevel) {
        // Returns -1 for nextLevel outside 1 to maxLevel. For example, OOZARU with nextLevel 2
        // reads oozaru[1], which is 60,000 by default.
        if (nextLevel <= 0 || nextLevel > type.maxLevel()) {
            return -1L;
        }
        // The switch has no default, so it compiles only while these three cases cover every
        // AddonSkillType constant.
        return switch (type) {
            case OOZARU -> data.skills.oozaru[nextLevel - 1];
            case POTENTIAL -> data.skills.potential[nextLevel - 1];
            case INDOMITABLE_WILL -> data.skills.indomitableWill[nextLevel - 1];
        };
    }

    /**
     * The public field names are the JSON keys Gson reads and writes; a missing key keeps the
     * default set here.
     */
    public static final class Data {
        public Oozaru oozaru = new Oozaru();
        public Skills skills = new Skills();
        public Visuals visuals = new Visuals();
    }

    public static final class Skills {
        /**
         * Costs are listed per level, with index 0 for level 1; normalize restores these same
         * defaults.
         */
        public long[] oozaru = new long[]{25_000L, 60_000L, 150_000L};
        public long[] potential = new long[]{50_000L, 150_000L};
        public long[] indomitableWill = new long[]{50_000L, 150_000L};
    }

    public static final class Visuals {
        public double oozaruScale = 2.5D;
        public double goldenOozaruScale = 2.5D;
        public double ikariScale = 1.05D;
        public double mysticScale = 1.05D;
        public double beastScale = 1.10D;
        public double buffScale = 1.05D;
        public double masterScale = 1.10D;
        public boolean formAuraParticles = true;
        public double formAuraParticleScale = 1.0D;
        /**
         * Colors are written here in hex but are stored by Gson as plain decimal integers in the
         * file.
         */
        public int oozaruAuraColor = 0xE9B85B;
        public int goldenOozaruAuraColor = 0xFFD83D;
        public int ikariAuraColor = 0xD9362B;
        public int mysticAuraColor = 0xDDE7FF;
        public int beastAuraColor = 0xC7B7FF;
        public int buffAuraColor = 0x62A9FF;
        public int masterAuraColor = 0xFFE3A1;
    }

    public static final class Oozaru {
        public boolean fullMoonEnabled = true;
        public boolean blutzWavesEnabled = true;
        public int blutzGeneratorDurationTicks = 100;
        public int blutzGeneratorCooldownTicks = 20;
        public boolean requireSkyVisibility = true;
        /**
         * This is the same 45.0 that normalize substitutes for a stored 12.0.
         */
        public double moonLookAngleDegrees = 45.0D;
        public boolean transformEffects = true;
        public boolean deTransformEffects = true;
    }
}
