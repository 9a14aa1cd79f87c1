// Stand-in, not the real Brigadier.
package com.mojang.brigadier;

@FunctionalInterface
public interface Command<S> {
    int run(CommandContext<S> context) throws CommandSyntaxException;
}
