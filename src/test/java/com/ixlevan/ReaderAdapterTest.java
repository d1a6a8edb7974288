/*
 * Feeds ReaderAdapter a fixed sequence of values through a SourceStream. It checks that an object
 * identifier followed by a tagged integer is read as one ExternalObject, and that a missing tagged
 * element fails to decode.
 */
package com.ixlevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.util.ArrayDeque;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ReaderAdapter reads an EXTERNAL's elements from its SourceStream. */
@RunWith(RobolectricTestRunner.class)
public class ReaderAdapterTest {

    private static ReaderAdapter over(EncodableValue... values) {
        ArrayDeque<EncodableValue> queue = new ArrayDeque<>(Arrays.asList(values));
        // queue::poll hands out the values in order, then null once they run out.
        return new ReaderAdapter(new SourceStream(queue::poll));
    }

    @Test
    public void anExternalIsReadFromTheStreamsElements() throws Exception {
        CurveIdentifier reference = new CurveIdentifier("1.2.840.113549");
        Asn1Integer content = new Asn1Integer(BigInteger.valueOf(7));

        // The tagged element's number 1 becomes the external's encoding, and its inner integer
        // becomes the content.
        EncodableValue value = over(reference, new TaggedIntegerElement(true, 1, content)).readValue();

        ExternalObject external = (ExternalObject) value;
        assertTrue(reference.equalsContent(external.directReference));
        assertEquals(1, external.encoding);
        assertTrue(content.equalsContent(external.content));
    }

    @Test
    public void anExternalWithoutItsTaggedContentIsADecodingError() {
        ReaderAdapter adapter = over(new CurveIdentifier("1.2.840.113549"));

        // readValue reports the failure as a checked DecodingException whose cause is an
        // IllegalArgumentException.
        DecodingException checked = assertThrows(DecodingException.class, adapter::readValue);
        assertTrue(checked.getCause() instanceof IllegalArgumentException);
        // The unchecked form wraps the same failure.
        assertThrows(CauseWrappingException.class, () -> over(new CurveIdentifier("1.2.3")).toValue());
    }
}
