// Stand-in for Minecraft's CreativeModeTab (stubs/).
package net.minecraft.world.item;

public final class CreativeModeTab {
}
