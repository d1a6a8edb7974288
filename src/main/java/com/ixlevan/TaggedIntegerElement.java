/*
 * Writes a context-tagged value, with explicit or implicit tagging, and computes its encoded
 * length from the wrapped object's structured form. Explicit tagging keeps the inner encoding
 * whole after a constructed tag and a length. Implicit tagging uses the inner form's constructed
 * flag and writes the inner content under this tag instead of its own.
 */
package com.ixlevan;

import java.io.IOException;

public final class TaggedIntegerElement extends TaggedObject {

    public TaggedIntegerElement(boolean explicit, int tagNumber, Item obj)
    {
        super(explicit,tagNumber,obj);
    }

    @Override
    public void encodeTo(ProtoWriter protoWriter, boolean writeTag) throws IOException {
        EncodableValue e = this.obj.toPrimitive().asStructured();
        // 160: constructed context-specific tag, 128: primitive context-specific tag
        if (explicit || e.isConstructed()) {
            protoWriter.writeTag(writeTag, 160, this.tagNumber);
        } else {
            protoWriter.writeTag(writeTag, 128, this.tagNumber);
        }
        // Only explicit tagging writes a length here; with implicit tagging the nested writer
        // emits the inner length itself.
        if (explicit) {
            protoWriter.writeLength(e.getEncodedLength());
        }
        protoWriter.newNestedWriter().writeTo(e, explicit);
    }

    @Override
    public int getEncodedLength() throws IOException {
        EncodableValue e = obj.toPrimitive().asStructured();
        int strLen = e.getEncodedLength();
        if (explicit) {
            return InputSizes.computeVarintSize(tagNumber) + InputSizes.computeInt32Size(strLen) + strLen;
        } else {
            // Implicit tagging drops the inner one-byte tag, so an inner encoding of 5 bytes
            // counts as 4 before this tag's size is added.
            --strLen;
            return InputSizes.computeVarintSize(tagNumber) + strLen;
        }
    }

    @Override
    public boolean isConstructed()
    {
        return explicit || obj.toPrimitive().asStructured().isConstructed();
    }

    @Override
    public EncodableValue asStructured()
    {
        return this;
    }

}
