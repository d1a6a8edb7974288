package com.ixlevan;

/**
 * A message shown to the user: it carries the name it was created with, gives its text and
 * processes itself.
 */
public abstract class BaseMessage {
    public final String name;

    public BaseMessage(String name) {
        this.name = name;
    }

    public abstract void process();

    public abstract String getText();
}
