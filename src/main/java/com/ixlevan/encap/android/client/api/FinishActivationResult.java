/*
 * Exposes the ContextData returned when activation finishes: its content bytes, MIME type and
 * title.
 */
package com.ixlevan.encap.android.client.api;

import com.ixlevan.ContextData;

public class FinishActivationResult extends FinishTokenResult {
    private final ContextData context;

    public FinishActivationResult(ContextData context) {
        this.context = context;
    }

    /**
     * Decodes with the platform default charset and throws NullPointerException when content is
     * null, so check hasContextContent first.
     */
    public String getContextContentAsString() {
        return new String(context.content);
    }

    public byte[] getContextContent() {
        return this.context.content;
    }

    public String getContextMIME() {
        return this.context.mimeType;
    }

    public String getContextTitle() {
        return this.context.title;
    }

    /**
     * False for both null and zero-length content.
     */
    public boolean hasContextContent() {
        return this.context.content != null && this.context.content.length != 0;
    }
}
