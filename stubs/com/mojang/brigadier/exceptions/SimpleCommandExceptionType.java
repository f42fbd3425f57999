// Stand-in for Brigadier's SimpleCommandExceptionType: a fixed-message error factory, written for this project.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

/** Creates CommandSyntaxExceptions that all carry the same message. */
public class SimpleCommandExceptionType {
    private final Message message;

    public SimpleCommandExceptionType(Message message) {
        this.message = message;
    }

    public CommandSyntaxException create() {
        return new CommandSyntaxException(message);
    }
}
