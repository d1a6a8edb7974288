/*
 * Stores an array of Items fixed at construction, optionally reordered into DER set order by
 * comparing each element's encoding. Size, equality through sameContents and an order-independent
 * hash are all built on that array.
 */
package com.ixlevan;

import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * An unordered collection of ASN.1 elements (an ASN.1 SET); subclasses choose how it is written.
 */
public abstract class KeyContext extends EncodableValue {
    public final Item[] elements;

    public KeyContext() {
        // Every empty set shares the ObjectList.EMPTY array.
        this.elements = ObjectList.EMPTY;
    }

    public KeyContext(Item element) {
        this.elements = new Item[]{element};
    }

    public KeyContext(ObjectList vector) {
        this.elements = vector.toArray().clone();
    }

    /** With sort set, the elements are put in DER order (by their encodings, compared unsigned). */
    public KeyContext(boolean sort, Item[] values) {
        this.elements = values.clone();
        if (sort && elements.length > 1) {
            final byte[][] encodings = new byte[elements.length][];
            // Indexes are sorted rather than items, so each encoding is computed once. Arrays.sort
            // on objects is stable, so equal encodings keep their input order.
            Integer[] order = new Integer[elements.length];
            for (int i = 0; i < elements.length; i++) {
                try {
                    encodings[i] = elements[i].toValue().getEncoded();
                } catch (IOException e) {
                    // An element that cannot be encoded makes the constructor fail.
                    throw new IllegalArgumentException(e.toString());
                }
                order[i] = i;
            }
            Arrays.sort(order, new Comparator<Integer>() {
                @Override
                public int compare(Integer a, Integer b) {
                    byte[] x = encodings[a], y = encodings[b];
                    int n = Math.min(x.length, y.length);
                    for (int i = 0; i < n; i++) {
                        // Bytes are compared unsigned, so 0x02 sorts before 0x80, which a signed
                        // compare would reverse. When one encoding is a prefix of the other, the
                        // shorter one comes first.
                        int d = (x[i] & 0xff) - (y[i] & 0xff);
                        if (d != 0) {
                            return d;
                        }
                    }
                    return x.length - y.length;
                }
            });
            Item[] sorted = new Item[elements.length];
            for (int i = 0; i < sorted.length; i++) {
                sorted[i] = values[order[i]];
            }
            System.arraycopy(sorted, 0, elements, 0, sorted.length);
        }
    }

    public int size() {
        return elements.length;
    }

    @Override
    public boolean equalsContent(EncodableValue other) {
        if (!(other instanceof KeyContext)) {
            return false;
        }
        return sameContents(elements, ((KeyContext) other).elements);
    }

    @Override
    public int hashCode() {
        // The hash is a sum of element hashes, so it does not depend on element order.
        int h = elements.length;
        for (Item e : elements) {
            h += e.toValue().hashCode();
        }
        return h;
    }

    @Override
    public boolean isConstructed() {
        return true;
    }
}
