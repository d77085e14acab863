// Stands in for Brigadier's dispatcher: runs the command where the typed words end.
package com.mojang.brigadier;

import java.util.HashMap;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", false);

    public void register(ArgumentBuilder<S> command) { root.then(command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        var node = root;
        var arguments = new HashMap<String, String>();
        for (var word : input.split(" ")) {
            // Takes the first child, in registration order, that is any argument or this literal,
            // whereas Brigadier prefers a matching literal.
            node = node.children.stream().filter(child -> child.isArgument || child.name.equals(word)).findFirst()
                    .orElseThrow(() -> new CommandSyntaxException("Unknown or incomplete command"));
            if (node.isArgument) arguments.put(node.name, word);
        }
        if (node.command == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
