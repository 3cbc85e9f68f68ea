/*
 * Creates the addon's forms in DBR by calling static factories and builder methods by reflection
 * on two DBR form classes, then writes default multipliers and drains into DBR's JSON config.
 * registerForms is the entry point and guards against running twice. Each form is made by newForm,
 * taken through configureCommon's chain of builder calls, and registered by finish. Any reflective
 * failure is rethrown as an IllegalStateException that names the form, so a mismatch with DBR's
 * class or method names ends registration with an exception.
 */
package com.gallavel.dbrascension.dbr;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gallavel.dbrascension.activation.BlutzWaveSource;
import com.gallavel.dbrascension.activation.OozaruActivation;
import com.gallavel.dbrascension.skill.AddonSkills;

import java.lang.reflect.Method;
import java.util.function.Predicate;

import medrado.dbrebirth.config.DBRConfig;

import net.minecraft.world.entity.player.Player;

/**
 * Registers and configures the addon's DBR forms through reflection on DBR's form builders,
 * then adds their default multipliers and drains to DBR's config.
 */
public final class DBRFormRegistry {
    /**
     * These names are used as form names at registration, as keys in DBR's config and the mastery
     * map, and in FormLifecycle's comparisons, so renaming one changes it in all of those places.
     */
    public static final String OOZARU = "Oozaru";
    public static final String IKARI = "Ikari";
    public static final String GOLDEN_OOZARU = "Golden Oozaru";
    public static final String MYSTIC = "Mystic";
    public static final String BEAST = "Beast";
    public static final String BUFF = "Buff";
    public static final String MASTER = "Master";

    private static final String SAIYAN_FORM =
            "medrado.dbrebirth.data.IIIIIII.IIIIlll";
    private static final String HUMAN_FORM =
            "medrado.dbrebirth.data.IIIIIII.IIIlIlI";

    /**
     * The flag is set before any registration work, so a failure partway through is not retried on
     * a later call.
     */
    private static boolean registered;

    private DBRFormRegistry() {}

    public static void registerForms() {
        if (registered) return;
        registered = true;

        registerSaiyanForms();
        registerHumanForms();
        registerRaceAgnosticForms();
        syncWithDBRConfig();
    }

    /**
     * Looks up a public static factory that takes one String on the named class and invokes it
     * with the form name; the object it returns is what the chain calls then work on.
     */
    private static Object newForm(String className, String factory, String name) {
        try {
            Class<?> type = Class.forName(className);
            Method method = type.getMethod(factory, String.class);
            return method.invoke(null, name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to create DBR form " + name + " using " + className, e);
        }
    }

    /**
     * Resolves the method on the runtime class of the object it is given and returns that call's
     * result, so each chained step continues on whatever the previous step returned. getMethod
     * needs exact types: boolean.class and double.class match primitive parameters, and invoke
     * unboxes the value.
     */
    private static Object chain(Object form, String method, Class<?> parameter, Object value) {
        try {
            Method m = form.getClass().getMethod(method, parameter);
            return m.invoke(form, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to configure DBR form " + form + " with " + method, e);
        }
    }

    /**
     * Variant for methods with several parameters; the types and values arrays must line up by
     * position.
     */
    private static Object chain(Object form, String method, Class<?>[] parameters, Object[] values) {
        try {
            Method m = form.getClass().getMethod(method, parameters);
            return m.invoke(form, values);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to configure DBR form " + form + " with " + method, e);
        }
    }

    /**
     * Invokes the public no-argument method IllIlll on the configured object and discards its
     * return value.
     */
    private static void finish(Object form) {
        try {
            form.getClass().getMethod("IllIlll").invoke(form);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to register DBR form " + form, e);
        }
    }

    /**
     * Applies the same six builder calls to every form, in a fixed order, each on the object the
     * previous call returned. For Oozaru the values are a multiplier of 10.0, a drain of 1.0,
     * parents {"Base"} and a fallback of "Base".
     */
    private static void configureCommon(Object form,
            double multiplier,
            double drain,
            String[] parents,
            String fallback,
            Predicate<Player> predicate) {
        Object current = chain(form, "IIIlIII", boolean.class, true);
        current = chain(current, "IIIIlII", double.class, multiplier);
        current = chain(current, "IIIIlIl", double.class, drain);
        current = chain(current, "IIIIIII", String[].class, parents);
        current = chain(current, "IIIlIll", String.class, fallback);
        // IIIIIII is also used two lines above; getMethod chooses by parameter type, so String[]
        // and Predicate resolve to different overloads.
        chain(current, "IIIIIII", Predicate.class, predicate);
    }

    private static void registerSaiyanForms() {
        // All three Saiyan forms use factory IIIIllI on the Saiyan class, while the human class
        // uses IIIIlII.
        Object oozaru = newForm(SAIYAN_FORM, "IIIIllI", OOZARU);
        // Oozaru needs oozaruLevel 1, either a tail or an active Blutz wave, and
        // OozaruActivation's check; this predicate does not check race.
        configureCommon(oozaru, 10.0D, 1.0D, new String[] { "Base" }, "Base",
                player -> AddonSkills.oozaruLevel(player) >= 1
                        && (DBRCompat.hasTail(player) || BlutzWaveSource.isActive(player))
                        && OozaruActivation.canActivate(player));
        finish(oozaru);

        Object ikari = newForm(SAIYAN_FORM, "IIIIllI", IKARI);
        configureCommon(ikari, 20.0D, 2.0D, new String[] { "Base" }, "Base",
                player -> AddonSkills.oozaruLevel(player) >= 2);
        finish(ikari);

        Object golden = newForm(SAIYAN_FORM, "IIIIllI", GOLDEN_OOZARU);
        // Golden Oozaru has Oozaru as its only parent and fallback and also needs the player to be
        // in Oozaru now. A tailless player qualifies only when BlutzWaveSource reports a generator
        // transformation; an active wave alone is not enough.
        configureCommon(golden, 50.0D, 5.0D, new String[] { OOZARU }, OOZARU,
                player -> AddonSkills.oozaruLevel(player) >= 3
                        && (DBRCompat.hasTail(player) || BlutzWaveSource.isGeneratorTransformation(player))
                        && DBRCompat.isForm(player, OOZARU));
        finish(golden);
    }

    private static void registerHumanForms() {
        Object buff = newForm(HUMAN_FORM, "IIIIlII", BUFF);
        // The human forms also check race inside their predicates; Master chains from Buff in the
        // same way that Golden Oozaru chains from Oozaru.
        configureCommon(buff, 8.0D, 1.0D, new String[] { "Base" }, "Base",
                player -> DBRCompat.isHuman(player) && AddonSkills.indomitableWillLevel(player) >= 1);
        finish(buff);

        Object master = newForm(HUMAN_FORM, "IIIIlII", MASTER);
        configureCommon(master, 18.0D, 2.0D, new String[] { BUFF }, BUFF,
                player -> DBRCompat.isHuman(player) && AddonSkills.indomitableWillLevel(player) >= 2);
        finish(master);
    }

    /**
     * Mystic and Beast are built once through each race class, so each of those names is
     * registered twice.
     */
    private static void registerRaceAgnosticForms() {
        registerPotentialForRace(SAIYAN_FORM, "IIIIllI");
        registerPotentialForRace(HUMAN_FORM, "IIIIlII");
    }

    private static void registerPotentialForRace(String className, String factory) {
        Object mystic = newForm(className, factory, MYSTIC);
        // Beast takes Mystic as its parent and fallback, giving the chain Base, then Mystic, then
        // Beast.
        configureCommon(mystic, 12.0D, 1.0D, new String[] { "Base" }, "Base",
                player -> AddonSkills.potentialLevel(player) >= 1);
        finish(mystic);

        Object beast = newForm(className, factory, BEAST);
        configureCommon(beast, 30.0D, 3.0D, new String[] { MYSTIC }, MYSTIC,
                player -> AddonSkills.potentialLevel(player) >= 2);
        finish(beast);
    }

    /** Adds default multipliers and drains for the addon's forms to DBR's config and saves it. */
    private static void syncWithDBRConfig() {
        // Round-trips the whole config through JSON: it serializes the config, adds only missing
        // keys, applies the result back and saves it. Values already present are never
        // overwritten.
        try {
            JsonObject root = JsonParser.parseString(DBRConfig.serialize()).getAsJsonObject();
            // A missing RACES entry, or one that is not an object, is replaced by an empty object;
            // the add below puts it into root in either case.
            JsonObject races = root.has("RACES") && root.get("RACES").isJsonObject()
                    ? root.getAsJsonObject("RACES") : new JsonObject();
            root.add("RACES", races);

            // These defaults repeat the literals passed to configureCommon above, stored as
            // strings and parsed with Double.parseDouble; for example, Ikari gets a multiplier of
            // 20.0 and a drain of 2.0 in both places.
            addRaceDefaults(races, "SAIYAN", new String[][] {
                    { OOZARU, "10.0", "1.0" },
                    { IKARI, "20.0", "2.0" },
                    { GOLDEN_OOZARU, "50.0", "5.0" },
                    { MYSTIC, "12.0", "1.0" },
                    { BEAST, "30.0", "3.0" }
            });
            addRaceDefaults(races, "HUMAN", new String[][] {
                    { MYSTIC, "12.0", "1.0" },
                    { BEAST, "30.0", "3.0" },
                    { BUFF, "8.0", "1.0" },
                    { MASTER, "18.0", "2.0" }
            });

            DBRConfig.applyFromJson(root.toString());
            DBRConfig.save();
        } catch (Exception e) {
            throw new IllegalStateException("Unable to integrate Ascension forms with DBR config", e);
        }
    }

    /**
     * Each row is a form name, a multiplier and a drain, and a key is added only when it is
     * absent. If SAIYAN MULTIPLIERS already holds Oozaru at 15.0, that value stays, while a
     * missing DRAINS entry for Oozaru still gets 1.0. The add calls at the end attach objects
     * newly created here; for objects that already existed, they put the same object back.
     */
    private static void addRaceDefaults(JsonObject races, String race, String[][] forms) {
        JsonObject raceObject = races.has(race) && races.get(race).isJsonObject()
                ? races.getAsJsonObject(race) : new JsonObject();
        JsonObject multipliers = raceObject.has("MULTIPLIERS") && raceObject.get("MULTIPLIERS").isJsonObject()
                ? raceObject.getAsJsonObject("MULTIPLIERS") : new JsonObject();
        JsonObject drains = raceObject.has("DRAINS") && raceObject.get("DRAINS").isJsonObject()
                ? raceObject.getAsJsonObject("DRAINS") : new JsonObject();

        for (String[] form : forms) {
            if (!multipliers.has(form[0])) multipliers.addProperty(form[0], Double.parseDouble(form[1]));
            if (!drains.has(form[0])) drains.addProperty(form[0], Double.parseDouble(form[2]));
        }

        raceObject.add("MULTIPLIERS", multipliers);
        raceObject.add("DRAINS", drains);
        races.add(race, raceObject);
    }
}
