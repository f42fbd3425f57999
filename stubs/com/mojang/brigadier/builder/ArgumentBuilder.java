// Stand-in for Brigadier's ArgumentBuilder: a node of the command tree, written for this project.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** A command tree node with children, an optional command and a visibility requirement. */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
    private Command<S> command;
    private Predicate<S> requirement = source -> true;

    protected abstract T getThis();

    /** Adds a child; a child with the same literal or argument name is merged into the existing one. */
    public T then(ArgumentBuilder<S, ?> child) {
        for (ArgumentBuilder<S, ?> existing : arguments) {
            if (existing.getClass() == child.getClass() && name(existing).equals(name(child))) {
                if (child.command != null) {
                    existing.command = child.command;
                }
                child.arguments.forEach(existing::then);
                return getThis();
            }
        }
        arguments.add(child);
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    /** Hides this node from sources for which the predicate is false. */
    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    public List<ArgumentBuilder<S, ?>> getArguments() {
        return List.copyOf(arguments);
    }

    public Command<S> getCommand() {
        return command;
    }

    public Predicate<S> getRequirement() {
        return requirement;
    }

    private static String name(ArgumentBuilder<?, ?> node) {
        return node instanceof LiteralArgumentBuilder<?> literal ? literal.getLiteral()
                : ((RequiredArgumentBuilder<?, ?>) node).getName();
    }
}
