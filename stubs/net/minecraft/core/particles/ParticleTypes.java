// Stand-in for Minecraft's ParticleTypes (stubs/): the particles the mod sends, told apart by name.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType f_123810_ = new SimpleParticleType("electric_spark");
    public static final SimpleParticleType f_175830_ = new SimpleParticleType("wax_on");
    public static final SimpleParticleType f_123796_ = new SimpleParticleType("cloud");
    public static final SimpleParticleType f_123813_ = new SimpleParticleType("explosion");

    private ParticleTypes() {
    }
}
