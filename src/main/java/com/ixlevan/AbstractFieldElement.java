/*
 * Base encodable value whose instances all compare content-equal to one another, share hash -1 and
 * print one fixed table string.
 */
package com.ixlevan;

public abstract class AbstractFieldElement
        extends EncodableValue {
    @Override
    public final boolean equalsContent(EncodableValue value) {
        return (value instanceof AbstractFieldElement);
    }

    @Override
    public final int hashCode() {
        return -1;
    }

    @Override
    public final String toString() {
        return app.nativebridge.StringTable.a(4281);
    }
}
