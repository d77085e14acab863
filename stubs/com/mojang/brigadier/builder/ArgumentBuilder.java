// Stands in for Brigadier's builders: one node, a literal or an argument.
package com.mojang.brigadier.builder;

import java.util.*;

import com.mojang.brigadier.Command;

public class ArgumentBuilder<S> {
    public final String name;
    /**
     * Argument nodes carry no ArgumentType here, unlike Brigadier, which parses each argument.
     */
    public final boolean isArgument;
    public final List<ArgumentBuilder<S>> children = new ArrayList<>();
    public Command<S> command;

    public ArgumentBuilder(String name, boolean isArgument) {
        this.name = name;
        this.isArgument = isArgument;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }
}
