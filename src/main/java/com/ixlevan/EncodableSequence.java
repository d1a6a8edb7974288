/*
 * A KeyContext sequence whose encoded length is the sum of its elements' primitive encoded lengths
 * plus four, and which writes its elements through ProtoWriter.writeMessageArray with the value
 * 49.
 */
package com.ixlevan;

import java.io.IOException;

public final class EncodableSequence extends KeyContext {
    public EncodableSequence() {
    }

    public EncodableSequence(final EncodableValue[] values) {
        super(false, values);
    }

    public EncodableSequence(final Item encodable) {
        super(encodable);
    }

    public EncodableSequence(final ObjectList objectList) {
        super(objectList);
    }

    @Override
    public final int getEncodedLength() throws IOException {
        int serializedSize = 0;
        for (Item value : elements) {
            int size = value.toPrimitive().getEncodedLength();
            serializedSize += size;
        }
        // Four bytes are added on top of the elements: two elements encoding to 3 and 5 bytes give
        // 12.
        return serializedSize + 4;
    }

    @Override
    public final void encodeTo(final ProtoWriter protoWriter, final boolean dummy) throws IOException {
        protoWriter.writeMessageArray(dummy, 49, elements);
    }
}
