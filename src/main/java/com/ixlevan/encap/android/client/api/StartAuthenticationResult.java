package com.ixlevan.encap.android.client.api;

import app.nativebridge.StringTable;

import com.ixlevan.ContextData;

import java.util.Arrays;
import java.util.List;

/**
 * Start result for authentication: the allowed methods plus a ContextData holding title, data and
 * MIME type. PIN limits and type are read from the inherited input config.
 */
public class StartAuthenticationResult extends StartResult {
    private List<AuthMethod> authMethodsForAuthentication;

    private ContextData context;

    public StartAuthenticationResult(ContextData context) {
        // The context is stored as given. A null context makes every context getter throw
        // NullPointerException.
        this.context = context;
    }


    /**
     * Gets the content attached to the context.
     *
     * @return the content with the title, data, and MIME type
     */
    @Deprecated
    public Content getContent() {
        // Each call builds a new Content from the current context fields.
        Content content = new Content();
        content.setTitle(context.title);
        content.setData(getContextContent());
        content.setType(context.mimeType);
        return content;
    }

    public String getContextContentAsString() {
        if(hasContextContent()) {
            // Decodes with the platform default charset, unlike the offline subclass, which uses
            // UTF-8.
            return new String(getContextContent());
        }
        // Null or empty data returns a fixed string-table value instead of decoding.
        return StringTable.get(4207);
    }

    /**
     * Gets the maximum length of the pin code.
     *
     * @return the maximum length of the pin code
     */
    public int getMaxPinCodeLength() {
        // Needs an input config set on the parent, otherwise this throws NullPointerException. The
        // same holds for the next two getters.
        return super.getInputConfig().getMaxLength();
    }

    /**
     * Gets the minimum length of the pin code.
     *
     * @return the minimum length of the pin code
     */
    public int getMinPinCodeLength() {
        return super.getInputConfig().getMinLength();
    }

    /**
     * Gets the pin code input type.
     *
     * @return the pin code input type
     */
    public InputType getPinCodeType() {
        return super.getInputConfig().getInputType();
    }

    /**
     * Field list used by toString. Subclasses override it to add or replace fields.
     */
    public CharSequence membersToString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringTable.get(4208)).append(getAuthMethodsForAuthentication());
        builder.append(StringTable.get(4209)).append(getMinPinCodeLength());
        builder.append(StringTable.get(4210)).append(getMaxPinCodeLength());
        builder.append(StringTable.get(4211)).append(getPinCodeType());
        builder.append(StringTable.get(4212)).append(getContextTitle());
        // Arrays.toString renders a null array as "null" rather than throwing.
        builder.append(StringTable.get(4213)).append(Arrays.toString(getContextContent()));
        builder.append(StringTable.get(4214)).append(getContextMIME());
        return builder;
    }

    @Deprecated
    public void setContent(Content content) {
        // Replaces the whole context. Title and type go through toString(), so a null title or
        // type throws NullPointerException.
        this.context = new ContextData(
                content.getTitle().toString(),
                content.getData(),
                content.getType().toString());
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(getClass().getName()).append(StringTable.get(4215));
        builder.append(membersToString()).append(StringTable.get(4216));
        return builder.toString();
    }


    public byte[] getContextContent() {
        return context.content;
    }

    public String getContextMIME() {
        return context.mimeType;
    }

    public String getContextTitle() {
        return context.title;
    }

    public boolean hasContextContent() {
        // A null array and a zero-length array both count as no content.
        byte[] content = getContextContent();
        return content != null && content.length != 0;
    }

    public List<AuthMethod> getAuthMethodsForAuthentication() {
        return authMethodsForAuthentication;
    }


    public void setAuthMethodsForAuthentication(List<AuthMethod> authMethodsForAuthentication) {
        this.authMethodsForAuthentication = authMethodsForAuthentication;
    }
}
