/*
 * Holds a tag number, a tagging mode and an inner item, and compares and hashes by all three,
 * reaching the inner value through toValue.
 */
package com.ixlevan;

/**
 * A context-specific tagged ASN.1 value, explicitly or implicitly tagged.
 */
public abstract class TaggedObject extends EncodableValue {
    public final boolean explicit;
    public final int tagNumber;
    public final Item obj;

    public TaggedObject(boolean explicit, int tagNumber, Item obj) {
        this.explicit = explicit;
        this.tagNumber = tagNumber;
        this.obj = obj;
    }

    @Override
    public boolean equalsContent(EncodableValue other) {
        if (!(other instanceof TaggedObject)) {
            return false;
        }
        TaggedObject t = (TaggedObject) other;
        // A match needs the same tag number, the same mode and inner values equal by content, so
        // an explicit [1] and an implicit [1] over the same value differ.
        return tagNumber == t.tagNumber && explicit == t.explicit && obj.toValue().equalsContent(t.obj.toValue());
    }

    @Override
    public int hashCode() {
        // Example: tag 3 explicit gives 3 ^ 0x0F = 0x0C before the inner hash is mixed in, while
        // implicit gives 3 ^ 0xF0 = 0xF3.
        return tagNumber ^ (explicit ? 0x0F : 0xF0) ^ obj.toValue().hashCode();
    }
}
