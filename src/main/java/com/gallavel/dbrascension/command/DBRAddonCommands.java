/*
 * Registers the dbrascension skill command tree with three branches: oozaru, potential and
 * indomitable_will. Each branch takes an integer level bounded from 0 to that skill type's
 * maxLevel(). Each one takes the player from the command source, stores the level through the
 * matching AddonSkills setter, sends a feedback message and returns 1. Only the executing player's
 * own skill changes, since no target argument exists.
 */
package com.gallavel.dbrascension.command;

import com.gallavel.dbrascension.skill.AddonSkillType;
import com.gallavel.dbrascension.skill.AddonSkills;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class DBRAddonCommands {
    private DBRAddonCommands() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The requires check sits on the root node, so every subcommand below inherits m_6761_(2).
        dispatcher.register(Commands.m_82127_("dbrascension")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("skill")
                        .then(Commands.m_82127_("oozaru")
                                .then(Commands.m_82129_("level", IntegerArgumentType.integer(0, AddonSkillType.OOZARU.maxLevel()))
                                        .executes(ctx -> {
                                            // The player comes from the source rather than from an
                                            // argument, so the caller always changes their own
                                            // level.
                                            ServerPlayer player = ctx.getSource().m_81375_();
                                            int level = IntegerArgumentType.getInteger(ctx, "level");
                                            AddonSkills.setOozaru(player, level);
                                            // The message embeds the level that was just stored.
                                            ctx.getSource().m_288197_(() -> Component.m_237113_("Oozaru skill set to " + level), true);
                                            // Returning 1 reports a single success to Brigadier.
                                            return 1;
                                        })))
                        .then(Commands.m_82127_("potential")
                                .then(Commands.m_82129_("level", IntegerArgumentType.integer(0, AddonSkillType.POTENTIAL.maxLevel()))
                                        .executes(ctx -> {
                                            ServerPlayer player = ctx.getSource().m_81375_();
                                            int level = IntegerArgumentType.getInteger(ctx, "level");
                                            AddonSkills.setPotential(player, level);
                                            ctx.getSource().m_288197_(() -> Component.m_237113_("Potential skill set to " + level), true);
                                            return 1;
                                        })))
                        .then(Commands.m_82127_("indomitable_will")
                                .then(Commands.m_82129_("level", IntegerArgumentType.integer(0, AddonSkillType.INDOMITABLE_WILL.maxLevel()))
                                        .executes(ctx -> {
                                            ServerPlayer player = ctx.getSource().m_81375_();
                                            int level = IntegerArgumentType.getInteger(ctx, "level");
                                            AddonSkills.setIndomitableWill(player, level);
                                            ctx.getSource().m_288197_(() -> Component.m_237113_("Indomitable Will skill set to " + level), true);
                                            return 1;
                                        })))));
    }
}
