package com.ixlevan;

/** An attribute with a value fixed when it is made (a build field, a digest); validate keeps it. */
public final class TextValue extends BaseAttribute {
    public final String value;

    public TextValue(String name, String value) {
        super(name);
        this.value = value;
    }

    @Override
    public final String getValue() {
        return value;
    }

    @Override
    public final void validate() {
    }
}
