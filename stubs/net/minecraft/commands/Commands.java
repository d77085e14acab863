// Stands in for Minecraft's command helpers.
package net.minecraft.commands;

import com.mojang.brigadier.builder.ArgumentBuilder;

import net.minecraft.commands.arguments.EntityArgument;

public class Commands {
    public static ArgumentBuilder<CommandSourceStack> literal(String name) { return new ArgumentBuilder<>(name, false); }

    public static ArgumentBuilder<CommandSourceStack> argument(String name, EntityArgument type) {
        // The argument type is ignored, so any single word matches.
        return new ArgumentBuilder<>(name, true);
    }

    public enum CommandSelection { INTEGRATED }
}
