// Stand-in for Minecraft's SoundEvent (stubs/): a named sound.
package net.minecraft.sounds;

public record SoundEvent(String name) {
}
