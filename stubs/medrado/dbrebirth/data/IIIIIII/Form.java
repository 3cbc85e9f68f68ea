// Stand-in for the host mod DBR's form definitions (stubs/): a form is built by chained setters and
// registered for its builder's race.
package medrado.dbrebirth.data.IIIIIII;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.world.entity.player.Player;

public class Form {
    private static final Map<Byte, Map<String, Form>> FORMS = new HashMap<>();

    public final String name;
    private final byte race;
    public boolean enabled;
    public double multiplier;
    public double drain;
    public String[] parents = new String[0];
    public String fallback = "Base";
    public Predicate<Player> rule = player -> true;

    Form(String name, byte race) {
        this.name = name;
        this.race = race;
    }

    /** The form registered under that name for that race, or null. */
    public static Form get(byte race, String name) {
        return FORMS.getOrDefault(race, Map.of()).get(name);
    }

    public Form IIIlIII(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public Form IIIIlII(double multiplier) {
        this.multiplier = multiplier;
        return this;
    }

    public Form IIIIlIl(double drain) {
        this.drain = drain;
        return this;
    }

    public Form IIIIIII(String[] parents) {
        this.parents = parents.clone();
        return this;
    }

    public Form IIIlIll(String fallback) {
        this.fallback = fallback;
        return this;
    }

    public Form IIIIIII(Predicate<Player> rule) {
        this.rule = rule;
        return this;
    }

    public void IllIlll() {
        FORMS.computeIfAbsent(race, r -> new LinkedHashMap<>()).put(name, this);
    }
}
