// Stand-in for Minecraft's CommandSourceStack (stubs/): who runs a command, with which permission
// level, and the feedback it was sent.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class CommandSourceStack {
    private final ServerPlayer player;
    private final int permissionLevel;
    public final List<String> feedback = new ArrayList<>();

    public CommandSourceStack(ServerPlayer player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        // Records the text, ignoring broadcastToOps; Minecraft's sends it and may copy it to
        // operators.
        feedback.add(message.get().getString());
    }
}
