// Stand-in for Minecraft's SkullBlock (stubs/).
package net.minecraft.world.level.block;

public class SkullBlock extends AbstractSkullBlock {
    public SkullBlock(Type type) {
        super(type);
    }

    public enum Type { SKELETON, ZOMBIE, PLAYER }
}
