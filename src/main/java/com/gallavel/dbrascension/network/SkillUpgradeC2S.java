/*
 * Carries one skill choice from client to server. The client builds it with the chosen
 * AddonSkillType, encode and decode move that enum through the buffer, and handle passes it with
 * the sending player to AddonSkills.tryUpgrade.
 */
package com.gallavel.dbrascension.network;

import com.gallavel.dbrascension.skill.AddonSkillType;
import com.gallavel.dbrascension.skill.AddonSkills;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by the client to buy the next level of one skill; the server checks and charges it.
 */
public final class SkillUpgradeC2S {
    private final AddonSkillType type;

    public SkillUpgradeC2S(AddonSkillType type) {
        this.type = type;
    }

    public static void encode(SkillUpgradeC2S message, FriendlyByteBuf buf) {
        // writeEnum sends the constant's ordinal, so both sides must list AddonSkillType in the
        // same order or the server reads a different skill.
        buf.writeEnum(message.type);
    }

    public static SkillUpgradeC2S decode(FriendlyByteBuf buf) {
        return new SkillUpgradeC2S(buf.readEnum(AddonSkillType.class));
    }

    public static void handle(SkillUpgradeC2S message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Network handlers run off the server thread, so the upgrade is queued onto it; whether
        // the player may buy the level, and the charge, are left to tryUpgrade.
        context.enqueueWork(() -> AddonSkills.tryUpgrade(context.getSender(), message.type));
        context.setPacketHandled(true);
    }
}
