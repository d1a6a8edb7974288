/*
 * Walks the elements array of a KeyContext from first to last, one item per nextElement call, with
 * a cursor that only moves forward. The array is read through source on every call rather than
 * copied at construction.
 */
package com.ixlevan;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public final class ArrayEnumeration implements Enumeration {
    public final KeyContext source;
    public int index;

    public ArrayEnumeration(KeyContext keyContext) {
        this.source = keyContext;
        this.index = 0;
    }

    @Override
    public final boolean hasMoreElements() {
        return this.index < this.source.elements.length;
    }

    @Override
    public final Object nextElement() {
        int i = this.index;
        // Once the cursor reaches the array length this throws, and it keeps throwing; restarting
        // needs a new enumeration.
        if (i >= this.source.elements.length) {
            throw new NoSuchElementException(app.nativebridge.StringTable.a(3525));
        }
        this.index = i + 1;
        return this.source.elements[i];
    }
}
