// Stand-in for Minecraft's Entity (stubs/): position, look angles and the level it is in.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId;

    public Level level;
    public final UUID uuid;
    private final int id = ++nextId;
    public double x;
    public double y;
    public double z;
    /** Where the entity stood when the current tick began. */
    public double xo;
    public double zo;
    public float yRot;
    public float xRot;
    public int f_19797_;
    public boolean crouching;
    public Entity vehicle;
    public int dimensionRefreshes;

    protected Entity(Level level, UUID uuid) {
        this.level = level;
        this.uuid = uuid;
    }

    public Level m_9236_() {
        return level;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public int m_19879_() {
        return id;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274446_(new Vec3(x, y, z));
    }

    /**
     * Fixed for every entity; Minecraft's reads each entity's dimensions.
     */
    public float m_20206_() {
        return 1.8F;
    }

    /**
     * Eye height fixed at 1.62; Minecraft's varies with entity and pose, lower when crouching.
     */
    public Vec3 m_146892_() {
        return new Vec3(x, y + 1.62D, z);
    }

    /** From the pitch (xRot, negative is up) and yaw (yRot), in degrees. */
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public void m_6210_() {
        // Only counts calls; Minecraft's recomputes the size.
        dimensionRefreshes++;
    }

    public boolean m_6047_() {
        return crouching;
    }

    public boolean m_20159_() {
        return vehicle != null;
    }

    public Entity m_20202_() {
        return vehicle;
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        level.m_5594_(null, m_20183_(), sound, null, volume, pitch);
    }

    public void tick() {
        xo = x;
        zo = z;
        f_19797_++;
    }
}
