// Stand-in for Minecraft's Level (stubs/): day and game time, placed blocks, and a record of the
// sounds and particles played in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public abstract class Level {
    public static final ResourceKey<Level> f_46428_ = new ResourceKey<>(new ResourceLocation("overworld"));
    public static final ResourceKey<Level> NETHER = new ResourceKey<>(new ResourceLocation("the_nether"));

    public ResourceKey<Level> dimension;
    public long dayTime;
    public long gameTime;
    public final Set<BlockPos> blocks = new HashSet<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<ParticleOptions> particles = new ArrayList<>();
    private final boolean clientSide;

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    public void tick() {
        dayTime++;
        gameTime++;
    }

    public boolean m_5776_() {
        return clientSide;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public int m_46941_() {
        return (int) (dayTime / 24000L % 8L);
    }

    public boolean m_46462_() {
        // From time of day alone in any dimension; Minecraft's uses sky darkness, so fixed-time
        // dimensions such as the nether are never night.
        long time = dayTime % 24000L;
        return time >= 13000L && time < 23000L;
    }

    public long m_46467_() {
        return gameTime;
    }

    /** The sky is seen from a position when no placed block stands above it in its column. */
    public boolean m_45527_(BlockPos pos) {
        return blocks.stream().noneMatch(b -> b.x() == pos.x() && b.z() == pos.z() && b.y() > pos.y());
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(particle);
    }
}
