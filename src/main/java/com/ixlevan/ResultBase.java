package com.ixlevan;

import java.util.List;

/**
 * Common part of session results: the source that produced it, the session's properties, what it
 * is about, its attempt counts, and the allowed auth methods and options (either list may be null).
 */
public class ResultBase {
    public final Object source;
    public final XmlProperties properties;
    public final ContextData meta;
    public final IntPair attempts;
    public final List authMethods;
    public final List options;

    public ResultBase(Object source, XmlProperties properties, ContextData meta, IntPair attempts,
                      List authMethods, List options) {
        this.source = source;
        this.properties = properties;
        this.meta = meta;
        this.attempts = attempts;
        this.authMethods = authMethods;
        this.options = options;
    }
}
