// Stand-in for Forge's IForgeRegistry (stubs/): entries by name.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public final class IForgeRegistry<T> {
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    /**
     * Unknown names give null here; Forge returns the registry's default entry.
     */
    public T getValue(ResourceLocation name) {
        return entries.get(name);
    }

    void register(ResourceLocation name, T value) {
        entries.put(name, value);
    }
}
