package com.ixlevan;

/**
 * The context a server reply carries with a start or finish result: a title, the content bytes and
 * their MIME type. Any of them may be null.
 */
public final class ContextData {
    public final String title;
    public final byte[] content;
    public final String mimeType;

    public ContextData(String title, byte[] content, String mimeType) {
        this.title = title;
        this.content = content;
        this.mimeType = mimeType;
    }
}
