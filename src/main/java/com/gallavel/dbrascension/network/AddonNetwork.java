/*
 * Creates the mod's single network channel, which accepts a peer only when both sides report
 * protocol "1", and registers the skill-upgrade client-to-server message on it; register must run
 * before that message is sent.
 */
package com.gallavel.dbrascension.network;

import com.gallavel.dbrascension.DBRAddon;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class AddonNetwork {

    private static final String PROTOCOL = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(DBRAddon.MOD_ID, "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals);
    /**
     * Next message discriminator, handed out in register's call order starting at 0.
     */
    private static int index;

    private AddonNetwork() {
    }

    public static void register() {
        CHANNEL.registerMessage(index++, SkillUpgradeC2S.class, SkillUpgradeC2S::encode, SkillUpgradeC2S::decode, SkillUpgradeC2S::handle);
    }
}
