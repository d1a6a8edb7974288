/*
 * Checks this package's ASN.1 types against BouncyCastle's. A nested sequence built from
 * ObjectList, Asn1Integer, OctetStringValue2 and CurveIdentifier must encode to the same bytes as
 * a BouncyCastle BER sequence, report that length, decode back equal, and also decode from
 * definite-length DER. sample and bcSample build the same structure, so a change to one needs the
 * same change in the other.
 */
package com.ixlevan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.math.BigInteger;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.BERSequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Asn1RoundTripTest {

    /**
     * -129 is the first negative value that needs two content bytes (FF 7F), and 300 zero bytes
     * need the long-form length 82 01 2C, so both short and long length paths run.
     */
    private static DerSequence sample() {
        ObjectList inner = new ObjectList(0);
        inner.add(new Asn1Integer(-129L));
        inner.add(new OctetStringValue2(new byte[300]));
        ObjectList outer = new ObjectList(0);
        outer.add(new Asn1Integer(new BigInteger("123456789012345678901234567890")));
        outer.add(new DerSequence(inner));
        outer.add(new OctetStringValue2(new byte[]{1, 2, 3}));
        outer.add(new CurveIdentifier("1.2.840.10045.3.1.7"));
        return new DerSequence(outer);
    }

    /**
     * der picks a definite-length DERSequence or an indefinite-length BERSequence for the inner
     * sequence; the caller wraps the outer one.
     */
    private static ASN1EncodableVector bcSample(boolean der) {
        ASN1EncodableVector inner = new ASN1EncodableVector();
        inner.add(new ASN1Integer(-129L));
        inner.add(new DEROctetString(new byte[300]));
        ASN1EncodableVector outer = new ASN1EncodableVector();
        outer.add(new ASN1Integer(new BigInteger("123456789012345678901234567890")));
        outer.add(der ? new DERSequence(inner) : new BERSequence(inner));
        outer.add(new DEROctetString(new byte[]{1, 2, 3}));
        outer.add(new ASN1ObjectIdentifier("1.2.840.10045.3.1.7"));
        return outer;
    }

    @Test
    public void sequenceEncodesAsBouncyCastleAndDecodesBack() throws IOException {
        DerSequence seq = sample();
        byte[] encoded = seq.getEncoded();
        // Both sequences are expected to encode with indefinite lengths, as BouncyCastle's
        // BERSequence writes them.
        assertArrayEquals(new BERSequence(bcSample(false)).getEncoded(), encoded);
        assertEquals(encoded.length, seq.getEncodedLength());

        Asn1Sequence back = Asn1Sequence.getInstance(encoded);
        assertEquals(seq, back);
        assertEquals(new BigInteger("123456789012345678901234567890"),
                ((Asn1Integer) back.getObjectAt(0)).toBigInteger());
        Asn1Sequence inner = Asn1Sequence.getInstance(back.getObjectAt(1));
        // longValueChecked is expected to rebuild -129 from its two content bytes.
        assertEquals(-129L, ((Asn1Integer) inner.getObjectAt(0)).longValueChecked());
        assertArrayEquals(new byte[300], Asn1Encoder.getInstance(inner.getObjectAt(1)).getOctets());
        assertEquals("1.2.840.10045.3.1.7", CurveIdentifier.getInstance(back.getObjectAt(3)).name);
    }

    /** The items' encoding name comes from the string table, hence the stand-in (Robolectric). */
    @Test
    public void applicationTaggedListWritesIndefiniteLengthAndCountsIt() throws IOException {
        ObjectList items = new ObjectList(0);
        items.add(new Asn1Integer(5L));
        items.add(new OctetStringValue2(new byte[] {9}));
        ConstructedBytes tagged = new ConstructedBytes(7, items);
        // 0x67 is application class (0x40), constructed (0x20) and tag 7; 0x80 opens an indefinite
        // length; INTEGER 5 is 02 01 05, OCTET STRING {9} is 04 01 09, and 00 00 ends the
        // contents, ten bytes in all.
        byte[] expected = {0x67, (byte) 0x80, 2, 1, 5, 4, 1, 9, 0, 0};
        assertArrayEquals(expected, tagged.getEncoded());
        assertEquals(expected.length, tagged.getEncodedLength());
    }

    @Test
    public void readsDefiniteLengthDer() throws IOException {
        byte[] der = new DERSequence(bcSample(true)).getEncoded();
        // The same structure in definite-length DER decodes equal to sample, so equality does not
        // depend on the length form read.
        assertEquals(sample(), EncodableValue.decode(der));
    }

    @Test(expected = IOException.class)
    public void rejectsTruncatedInput() throws IOException {
        byte[] der = new DERSequence(bcSample(true)).getEncoded();
        // Dropping the last byte leaves the outer length claiming one byte more than is present.
        byte[] cut = new byte[der.length - 1];
        System.arraycopy(der, 0, cut, 0, cut.length);
        EncodableValue.decode(cut);
    }
}
