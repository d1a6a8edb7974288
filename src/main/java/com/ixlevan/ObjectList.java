/*
 * Growable, append-only array of Item values that refuses null. toArray hands out the backing
 * array itself when it is exactly full and sets elementsShared. The next add then copies into a
 * new array, so an array already returned is not written to by later adds.
 */
package com.ixlevan;

import app.nativebridge.StringTable;

public final class ObjectList {
    /**
     * Shared zero-length array, used for zero capacity and for empty results from toArray and
     * copyOf.
     */
    public static final Item[] EMPTY = new Item[0];
    public Item[] elements;
    public int count;
    public boolean elementsShared;

    public ObjectList(int initialCapacity) {
        if (initialCapacity < 0) {
            throw new IllegalArgumentException(StringTable.lookup(7042));
        }

        elements = (initialCapacity == 0) ? EMPTY : new Item[initialCapacity];
        count = 0;
        elementsShared = false;
    }

    public void add(Item value) {
        if (value == null) {
            throw new NullPointerException(StringTable.lookup(7044));
        }

        /*
         * Grow by 3/2.
         */
        int minimumLength = elements.length;
        int newLength = count + 1;

        /*
         * Make sure we have enough room. We need to reallocate if we're either
         * adding in a value beyond the end of the array or if the array is
         * shared with an already returned array.
         */
        if ((newLength > minimumLength) | elementsShared) {
            Item[] newElements;

            // The new capacity is 1.5 times the needed size: count 4 gives newLength 5 and
            // capacity 5 + 2 = 7. The max keeps a larger existing length when the copy is made
            // only because the array is shared.
            minimumLength = Math.max(elements.length, newLength + (newLength >> 1));
            newElements = new Item[minimumLength];
            System.arraycopy(elements, 0, newElements, 0, count);
            elements = newElements;
            elementsShared = false;
        }

        elements[count] = value;
        count = newLength;
    }

    public Item[] toArray() {
        if (count == 0) {
            return EMPTY;
        }

        if (elements.length == count) {
            elementsShared = true;
            return elements;
        }

        Item[] newElements = new Item[count];
        System.arraycopy(elements, 0, newElements, 0, count);
        return newElements;
    }

    public int size() {
        return count;
    }

    public Item get(int i) {
        // Only the upper bound is checked; a negative index fails with the array's own exception.
        if (i >= count) {
            throw new ArrayIndexOutOfBoundsException(i + StringTable.lookup(7043) + count);
        }

        return elements[i];
    }

    public static Item[] copyOf(Item[] items) {
        // Empty input yields the shared EMPTY array; otherwise the result is a shallow clone.
        return items.length < 1 ? EMPTY : items.clone();
    }
}
