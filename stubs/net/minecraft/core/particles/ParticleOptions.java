// Stand-in for Minecraft's ParticleOptions (stubs/).
package net.minecraft.core.particles;

public interface ParticleOptions {
}
