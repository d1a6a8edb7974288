/*
 * Holds the elements in a fixed array; equality is left to sameContents and the hash mixes each
 * element's value hash in order.
 */
package com.ixlevan;

import java.util.Arrays;

/**
 * An ordered list of ASN.1 elements; subclasses choose how it is written.
 */
public abstract class Asn1Sequence extends EncodableValue {
    public final Item[] elements;

    public Asn1Sequence() {
        this.elements = ObjectList.EMPTY;
    }

    public Asn1Sequence(ObjectList vector) {
        // clone keeps this sequence's array apart from the one the vector returns, so later
        // changes there don't reach it.
        this.elements = vector.toArray().clone();
    }

    public static Asn1Sequence getInstance(Object obj) {
        return EncodableValue.getInstance(obj, Asn1Sequence.class);
    }

    public Item getObjectAt(int index) {
        return elements[index];
    }

    public int size() {
        return elements.length;
    }

    @Override
    public boolean equalsContent(EncodableValue other) {
        if (!(other instanceof Asn1Sequence)) {
            return false;
        }
        return sameContents(elements, ((Asn1Sequence) other).elements);
    }

    @Override
    public int hashCode() {
        // Starts from the length: an empty sequence hashes to 0, and one element with hash 5 gives
        // 1*257 ^ 5 = 260.
        int h = elements.length;
        for (Item e : elements) {
            h = h * 257 ^ e.toValue().hashCode();
        }
        return h;
    }

    @Override
    public boolean isConstructed() {
        return true;
    }
}
