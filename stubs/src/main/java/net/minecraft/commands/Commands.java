// Stand-in, not the real Minecraft.
package net.minecraft.commands;

import com.mojang.brigadier.ArgumentBuilder;
import com.mojang.brigadier.arguments.ArgumentType;

public class Commands {
    /** literal */
    public static ArgumentBuilder<CommandSourceStack> m_82127_(String name) {
        // Both factories return the same builder type here, whereas Minecraft returns
        // LiteralArgumentBuilder and RequiredArgumentBuilder.
        return new ArgumentBuilder<>(name, null);
    }

    /** argument */
    public static ArgumentBuilder<CommandSourceStack> m_82129_(String name, ArgumentType<?> type) {
        return new ArgumentBuilder<>(name, type);
    }
}
