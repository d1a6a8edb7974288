package com.ixlevan;

/**
 * The server's reply to a recovery start (setup, create, recover session), kept for the steps that
 * follow it.
 */
public final class SessionWrapper {
    public final Command command;

    public SessionWrapper(Command command) {
        this.command = command;
    }

    public final Command getCommand() {
        return command;
    }
}
