// Stand-in for Minecraft's SoundEvents (stubs/): the sounds the mod plays, told apart by name.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent f_11736_ = new SoundEvent("beacon.activate");
    public static final SoundEvent f_12090_ = new SoundEvent("totem.use");
    public static final SoundEvent f_12363_ = new SoundEvent("ravager.roar");
    public static final SoundEvent f_11738_ = new SoundEvent("beacon.deactivate");
    public static final SoundEvent f_12275_ = new SoundEvent("evoker.cast_spell");

    private SoundEvents() {
    }
}
