// Stand-in for Minecraft's AbstractSkullBlock (stubs/).
package net.minecraft.world.level.block;

public abstract class AbstractSkullBlock extends Block {
    private final SkullBlock.Type type;

    /**
     * Takes no block properties, unlike Minecraft's constructor.
     */
    protected AbstractSkullBlock(SkullBlock.Type type) {
        this.type = type;
    }

    public SkullBlock.Type m_48754_() {
        return type;
    }
}
