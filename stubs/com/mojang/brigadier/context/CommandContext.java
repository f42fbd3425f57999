// Stand-in for Brigadier's CommandContext: the source and parsed arguments, written for this project.
package com.mojang.brigadier.context;

import java.util.HashMap;
import java.util.Map;

/** The command source together with the arguments parsed so far, by name. */
public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments;

    public CommandContext(S source, Map<String, Object> arguments) {
        this.source = source;
        this.arguments = new HashMap<>(arguments);
    }

    public S getSource() {
        return source;
    }

    /** Returns the named argument; throws IllegalArgumentException if it is absent. */
    public <V> V getArgument(String name, Class<V> type) {
        if (!arguments.containsKey(name)) {
            throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        }
        return type.cast(arguments.get(name));
    }
}
