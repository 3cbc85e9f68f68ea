// Stand-in for the host mod DBR's player variables (stubs/): values kept per player object, found by
// key; sync hands a value to the same player on the other side (server to client, or back).
package medrado.dbrebirth.data;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class Vars<T> {
    private static final Map<String, Vars<?>> BY_KEY = new HashMap<>();
    private static final Map<Player, Map<Vars<?>, Object>> VALUES = new WeakHashMap<>();

    public static final Vars<Byte> RACE = new Vars<>("RACE", (byte) 0);
    public static final Vars<Boolean> TAIL = new Vars<>("TAIL", false);
    public static final Vars<String> STATE = new Vars<>("STATE", "Base");
    public static final Vars<String> NEXT_STATE = new Vars<>("NEXT_STATE", "");
    public static final Vars<Byte> ASCENDING = new Vars<>("ASCENDING", (byte) 0);
    public static final Vars<Byte> DESCENDING = new Vars<>("DESCENDING", (byte) 0);
    public static final Vars<Float> STATE_TRANSITION = new Vars<>("STATE_TRANSITION", 0.0F);
    public static final Vars<Map<String, Double>> FORMS_MASTERY = new Vars<>("FORMS_MASTERY", null);
    public static final Vars<Long> TRAINING_POINTS = new Vars<>("TRAINING_POINTS", 0L);
    public static final Vars<Integer> AURA_COLOR = new Vars<>("AURA_COLOR", 0x6EC6FF);
    public static final Vars<Integer> AURA_COLOR_2 = new Vars<>("AURA_COLOR_2", 0xFFFFFF);

    private String key;
    private final T defaultValue;

    public Vars(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    Vars(String key, T defaultValue) {
        this(defaultValue);
        this.key = key;
        BY_KEY.put(key, this);
    }

    public static Vars<?> byKey(String key) {
        return BY_KEY.get(key);
    }

    public String getKey() {
        return key;
    }

    @SuppressWarnings("unchecked")
    public T get(Player player) {
        Map<Vars<?>, Object> values = VALUES.get(player);
        return values != null && values.containsKey(this) ? (T) values.get(this) : defaultValue;
    }

    public Vars<T> set(Player player, T value) {
        VALUES.computeIfAbsent(player, p -> new HashMap<>()).put(this, value);
        return this;
    }

    /** Sets the value without the client easing towards it. */
    public Vars<T> setNoInterp(Player player, T value) {
        return set(player, value);
    }

    @SuppressWarnings("unchecked")
    public Vars<T> incr(Player player, long amount) {
        return set(player, (T) Long.valueOf(((Number) get(player)).longValue() + amount));
    }

    public Vars<T> sync(Player player) {
        Player other = player.m_9236_().m_5776_()
                ? (MinecraftServer.current == null ? null : MinecraftServer.current.player(player.m_20148_()))
                : (Minecraft.m_91087_() == null ? null : Minecraft.m_91087_().f_91074_);
        if (other != null && other != player && other.m_20148_().equals(player.m_20148_())) {
            VALUES.computeIfAbsent(other, p -> new HashMap<>()).put(this, get(player));
        }
        return this;
    }
}
