// Stand-in for Forge's ForgeHooksClient (stubs/): no item here has its own armour texture.
package net.minecraftforge.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public final class ForgeHooksClient {
    private ForgeHooksClient() {
    }

    public static String getArmorTexture(Entity entity, ItemStack stack, String defaultTexture,
                                         EquipmentSlot slot, String type) {
        return defaultTexture;
    }
}
