// Stand-in for Minecraft's ItemStack (stubs/).
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;
    public CompoundTag tag;
    public boolean foil;

    public ItemStack(Item item) {
        this.item = item;
    }

    public boolean m_41619_() {
        // Minecraft's also counts air and zero-size stacks as empty.
        return item == null;
    }

    public Item m_41720_() {
        return item;
    }

    public CompoundTag m_41783_() {
        return tag;
    }

    public boolean m_41790_() {
        return foil;
    }
}
