/*
 * Keeps an application tag's number, its constructed flag and its encoded contents. It reports its
 * length in indefinite-length form and compares and hashes by all three fields.
 */
package com.ixlevan;

import java.io.IOException;
import java.util.Arrays;

/**
 * An application-tagged ASN.1 value held as its tag number and encoded contents.
 */
public abstract class TaggedValue extends EncodableValue {
    public final int tag;
    public final boolean constructed;
    public final byte[] contents;

    public TaggedValue(int tag, boolean constructed, byte[] contents) {
        this.tag = tag;
        this.constructed = constructed;
        this.contents = ArrayUtils.copyBytes(contents);
    }

    @Override
    public boolean isConstructed() {
        return constructed;
    }

    /** Tag, the indefinite-length octet, the contents and two end-of-contents octets. */
    @Override
    public int getEncodedLength() throws IOException {
        // Example: with a tag whose varint size is 1 and 10 content bytes, the length is 1 + 1 +
        // 10 + 2 = 14; the constructed flag does not change the count.
        return InputSizes.computeVarintSize(tag) + 1 + contents.length + 2;
    }

    @Override
    public boolean equalsContent(EncodableValue other) {
        if (!(other instanceof TaggedValue)) {
            return false;
        }
        TaggedValue t = (TaggedValue) other;
        // A primitive value and a constructed one with the same tag and bytes are not equal.
        return constructed == t.constructed && tag == t.tag && Arrays.equals(contents, t.contents);
    }

    @Override
    public int hashCode() {
        // The constructed flag flips only the lowest bit of the hash, and the tag and content hash
        // are mixed in by xor.
        return (constructed ? 1 : 0) ^ tag ^ ArrayUtils.hashBytes(contents);
    }
}
