/*
 * Builds an EXTERNAL value either from its five parts or by walking a decoded element list. Both
 * paths pass the encoding through setEncoding, so it always stays in 0..2. equalsContent and
 * hashCode work from the same five fields and treat a null field as a missing part.
 */
package com.ixlevan;

/**
 * An ASN.1 EXTERNAL value: optional direct and indirect references and descriptor, then the
 * content under a context tag whose number (0, 1 or 2) gives the content's encoding.
 */
public abstract class ExternalObject extends EncodableValue {
    public CurveIdentifier directReference;
    public Asn1Integer indirectReference;
    public EncodableValue descriptor;
    public int encoding;
    public EncodableValue content;

    public ExternalObject(CurveIdentifier directReference, Asn1Integer indirectReference,
                          EncodableValue descriptor, int encoding, EncodableValue content) {
        this.directReference = directReference;
        this.indirectReference = indirectReference;
        this.descriptor = descriptor;
        setEncoding(encoding);
        this.content = content;
    }

    /** Reads the fields from the elements in order; the last one must be the tagged content. */
    public ExternalObject(ObjectList list) {
        // offset is the index of the element in value; each optional field it takes moves it on by
        // one. For example, [CurveIdentifier, tagged [1]] sets directReference, finds the tagged
        // element at offset 1, passes the size check (2 == 1 + 1) and gives encoding 1.
        int offset = 0;
        EncodableValue value = elementAt(list, offset);
        if (value instanceof CurveIdentifier) {
            directReference = (CurveIdentifier) value;
            value = elementAt(list, ++offset);
        }
        if (value instanceof Asn1Integer) {
            indirectReference = (Asn1Integer) value;
            value = elementAt(list, ++offset);
        }
        // Any element that is neither a reference nor tagged becomes the descriptor, so a second
        // untagged element in its place fails the check below.
        if (!(value instanceof TaggedObject)) {
            descriptor = value;
            value = elementAt(list, ++offset);
        }
        // The tagged content must be the last element; anything after it is rejected.
        if (list.size() != offset + 1 || !(value instanceof TaggedObject)) {
            throw new IllegalArgumentException();
        }
        TaggedObject tagged = (TaggedObject) value;
        setEncoding(tagged.tagNumber);
        // An empty tagged object leaves content null.
        content = tagged.obj == null ? null : tagged.obj.toValue();
    }

    /**
     * A list that runs out before the tagged content fails here with IllegalArgumentException
     * rather than an index error.
     */
    private static EncodableValue elementAt(ObjectList list, int index) {
        if (list.size() <= index) {
            throw new IllegalArgumentException();
        }
        return list.get(index).toValue();
    }

    private void setEncoding(int encoding) {
        if (encoding < 0 || encoding > 2) {
            throw new IllegalArgumentException(Integer.toString(encoding));
        }
        this.encoding = encoding;
    }

    @Override
    public boolean equalsContent(EncodableValue other) {
        if (!(other instanceof ExternalObject)) {
            return false;
        }
        ExternalObject that = (ExternalObject) other;
        return same(directReference, that.directReference)
                && same(indirectReference, that.indirectReference)
                && same(descriptor, that.descriptor)
                && encoding == that.encoding
                && same(content, that.content);
    }

    /**
     * Null matches only null; two present values must be equal by content.
     */
    private static boolean same(EncodableValue a, EncodableValue b) {
        return a == null ? b == null : b != null && a.equalsContent(b);
    }

    @Override
    public int hashCode() {
        // XORs the encoding with the hash of each field that is present; absent fields add
        // nothing.
        int h = encoding;
        if (directReference != null) h ^= directReference.hashCode();
        if (indirectReference != null) h ^= indirectReference.hashCode();
        if (descriptor != null) h ^= descriptor.hashCode();
        if (content != null) h ^= content.hashCode();
        return h;
    }

    @Override
    public boolean isConstructed() {
        return true;
    }
}
