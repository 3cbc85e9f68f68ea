// Stand-in for Minecraft's CompoundTag (stubs/).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public Tag m_128423_(String key) {
        return tags.get(key);
    }

    public Tag m_128365_(String key, Tag tag) {
        return tags.put(key, tag);
    }

    @Override
    public String m_7916_() {
        // Map text, not Minecraft's SNBT form.
        return tags.toString();
    }
}
