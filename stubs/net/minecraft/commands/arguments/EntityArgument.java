// Stands in for Minecraft's entity argument: an entity's name.
package net.minecraft.commands.arguments;

import java.util.stream.Stream;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.Entity;

public class EntityArgument {
    public static EntityArgument entity() { return new EntityArgument(); }

    public static Entity getEntity(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        var word = context.arguments().get(name);
        var server = context.getSource().getServer();
        // Matches entity names in these two levels only, whereas Minecraft's parses selectors,
        // player names and UUIDs.
        return Stream.of(server.overworld, server.nether).flatMap(level -> level.entities.stream())
                .filter(entity -> entity.name.equals(word)).findFirst()
                .orElseThrow(() -> new CommandSyntaxException("No entity was found"));
    }
}
