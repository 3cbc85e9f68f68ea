// Replacement for Brigadier's CommandDispatcher (stubs/): walks a typed command word by word through
// the registered nodes, checks each node's requirement, and runs the last node's command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Splits the input on whitespace and takes the first usable child that parses each word; an
 * argument's parse error aborts at once, where Brigadier weighs every branch.
 */
public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> candidates = roots;
        ArgumentBuilder<S, ?> node = null;
        for (String word : input.trim().split("\\s+")) {
            ArgumentBuilder<S, ?> matched = null;
            for (ArgumentBuilder<S, ?> candidate : candidates) {
                if (!candidate.canUse(source)) {
                    continue;
                }
                Object value = candidate.parse(word);
                if (value != null) {
                    arguments.put(candidate.getName(), value);
                    matched = candidate;
                    break;
                }
            }
            if (matched == null) {
                throw new CommandSyntaxException("Unknown or incomplete command at '" + word + "'");
            }
            node = matched;
            candidates = matched.getChildren();
        }
        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command");
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
