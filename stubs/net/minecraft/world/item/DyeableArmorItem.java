// Stand-in for Minecraft's DyeableArmorItem (stubs/): every stack has the leather brown.
package net.minecraft.world.item;

public class DyeableArmorItem extends ArmorItem {
    public DyeableArmorItem(ArmorMaterial material, Properties properties) {
        super(material, properties);
    }

    /**
     * Ignores any dye stored on the stack; the game reads it.
     */
    public int m_41121_(ItemStack stack) {
        return 0xA06540;
    }
}
