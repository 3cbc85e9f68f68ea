// Stand-in for Minecraft's StringTag (stubs/).
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
    @Override
    public String m_7916_() {
        return value;
    }
}
