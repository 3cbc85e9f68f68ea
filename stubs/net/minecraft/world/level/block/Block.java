// Stand-in for Minecraft's Block (stubs/).
package net.minecraft.world.level.block;

public class Block {
}
