// Stand-in for Brigadier's CommandDispatcher: a small working command tree, written for this project.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.CompletionException;

/** Holds registered commands, runs input lines against them and suggests completions. */
public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");
    private CommandSyntaxException error;
    private int furthest;
    private int errorAt;

    /** Adds a top-level literal; one with an existing name is merged into it. */
    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Parses the input (no leading slash) and runs the matched command, returning its result. */
    public int execute(String input, S source) throws CommandSyntaxException {
        error = null;
        furthest = -1;
        errorAt = -1;
        Match<S> match = find(root, input, 0, Map.of(), source);
        if (match != null) {
            return match.command().run(new CommandContext<>(source, match.arguments()));
        }
        throw error != null && errorAt == furthest ? error
                : new CommandSyntaxException(() -> "Unknown or incomplete command: " + input);
    }

    /** Returns the sorted, distinct suggestions for the last (possibly empty) token of the input. */
    public List<String> suggest(String input, S source) {
        TreeSet<String> out = new TreeSet<>();
        collect(root, input, 0, Map.of(), source, out);
        return new ArrayList<>(out);
    }

    /** Depth-first search for a node with a command that uses up the whole input. */
    private Match<S> find(ArgumentBuilder<S, ?> node, String input, int start, Map<String, Object> args, S source) {
        furthest = Math.max(furthest, start);
        for (ArgumentBuilder<S, ?> child : visible(node, source)) {
            Map<String, Object> next = new HashMap<>(args);
            int end;
            try {
                end = match(child, input, start, next);
            } catch (CommandSyntaxException e) {
                if (start > errorAt) {
                    error = e;
                    errorAt = start;
                }
                continue;
            }
            furthest = Math.max(furthest, end);
            Match<S> found = end < 0 ? null : end < input.length() ? find(child, input, end + 1, next, source)
                    : child.getCommand() != null ? new Match<>(child.getCommand(), next) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Walks complete tokens, then offers matching literals and argument suggestions for the last one. */
    @SuppressWarnings("unchecked")
    private void collect(ArgumentBuilder<S, ?> node, String input, int start, Map<String, Object> args, S source,
            TreeSet<String> out) {
        String rest = input.substring(start);
        for (ArgumentBuilder<S, ?> child : visible(node, source)) {
            Map<String, Object> next = new HashMap<>(args);
            int end;
            try {
                end = match(child, input, start, next);
            } catch (CommandSyntaxException e) {
                end = -1;
            }
            if (end >= 0 && end < input.length()) {
                collect(child, input, end + 1, next, source, out);
            } else if (child instanceof LiteralArgumentBuilder<?> literal) {
                if (literal.getLiteral().startsWith(rest)) {
                    out.add(literal.getLiteral());
                }
            } else if ((end >= 0 || rest.indexOf(' ') < 0)
                    && ((RequiredArgumentBuilder<S, ?>) child).getSuggestionsProvider() != null) {
                try {
                    out.addAll(((RequiredArgumentBuilder<S, ?>) child).getSuggestionsProvider()
                            .getSuggestions(new CommandContext<>(source, args), new SuggestionsBuilder(input, start))
                            .join().getList());
                } catch (CommandSyntaxException | CompletionException e) {
                    // A failing provider offers nothing.
                }
            }
        }
    }

    /** Matches one child at start, storing a parsed value; returns the token end, or -1 if it does not fit. */
    private static int match(ArgumentBuilder<?, ?> child, String input, int start, Map<String, Object> args)
            throws CommandSyntaxException {
        if (start >= input.length()) {
            return -1;
        }
        int end;
        if (child instanceof LiteralArgumentBuilder<?> literal) {
            end = input.startsWith(literal.getLiteral(), start) ? start + literal.getLiteral().length() : -1;
        } else {
            RequiredArgumentBuilder<?, ?> argument = (RequiredArgumentBuilder<?, ?>) child;
            StringReader reader = new StringReader(input, start);
            args.put(argument.getName(), argument.getType().parse(reader));
            end = reader.getCursor();
        }
        return end > start && (end == input.length() || input.charAt(end) == ' ') ? end : -1;
    }

    /** Children whose requirement holds for the source, literals first, otherwise in order. */
    private List<ArgumentBuilder<S, ?>> visible(ArgumentBuilder<S, ?> node, S source) {
        List<ArgumentBuilder<S, ?>> list = new ArrayList<>(node.getArguments());
        list.removeIf(child -> !child.getRequirement().test(source));
        list.sort(Comparator.comparing(child -> !(child instanceof LiteralArgumentBuilder)));
        return list;
    }

    private record Match<S>(Command<S> command, Map<String, Object> arguments) {
    }
}
