// Stand-in for Brigadier's CommandSyntaxException: a command error with a message, written for this project.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

/** Error raised while parsing or running a command; its message is the Message's text. */
public class CommandSyntaxException extends Exception {
    private final Message message;

    public CommandSyntaxException(Message message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message.getString();
    }
}
