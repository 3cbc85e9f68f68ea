// Stand-in for Minecraft's ResourceKey (stubs/): a registry entry's name; one instance per key.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}
