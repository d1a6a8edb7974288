/*
 * Builds an EncodedKey2 from one of several parameter types by testing the runtime type of params
 * in a fixed order. Plain byte types are wrapped in an octet string under a chosen algorithm
 * identifier. Short arrays are packed into bytes. The two derivation types prefix a four-byte
 * big-endian number to their own encoding and to a related key's encoding. The two wrapped types
 * parse a count, four equal-length fields and a trailing serialized blob from their encoding. Any
 * other type fails with an IOException.
 */
package com.ixlevan;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class KeyBlobEncoder
{
    public static EncodedKey2 encodeKey(ParamsBase params, KeyContext context) throws IOException
    {
        if (params instanceof TypedBytes) {
            byte[] copy;
            OidAndParams oap;

            TypedBytes tb = (TypedBytes)params;

            // Only types 5 and 6 are accepted: 5 selects KeyAlgorithms.DEFAULT and 6 selects
            // ALTERNATE. Any other value falls out of the switch, which has no default.
            switch (tb.type) {
                case 5:
                case 6:
                    copy = ArrayUtils.copyBytes(tb.bytes);

                    oap = tb.type == 5 ? KeyAlgorithms.DEFAULT : KeyAlgorithms.ALTERNATE;

                    return new EncodedKey2(oap, new OctetStringValue2(copy), context, null);
            }

            // Reached for every type except 5 and 6; the message ends with the rejected type
            // number.
            throw new IllegalArgumentException(app.nativebridge.StringTable.a(3291) + tb.type);
        }
        else if (params instanceof TaggedBytes) {

            TaggedBytes b = (TaggedBytes) params;

            CurveIdentifier digestOid = ObjectIdentifiers.digestOid;

            SeedRecord hsp;

            // The name must match one of two string-table entries exactly, and the match picks the
            // SECOND or THIRD algorithm for the seed record; any other name, including a
            // differently cased one, is rejected with the name appended.
            if (b.name.equals(app.nativebridge.StringTable.a(3292))) {
                hsp = new SeedRecord(KeyAlgorithms.SECOND);
            }
            else if (b.name.equals(app.nativebridge.StringTable.a(3293))) {
                hsp = new SeedRecord(KeyAlgorithms.THIRD);
            }
            else {
                throw new IllegalArgumentException(app.nativebridge.StringTable.a(3294) + b.name);
            }

            OidAndParams oap = new OidAndParams(digestOid, hsp);

            byte[] copy = ArrayUtils.copyBytes(b.bytes);

            // Unlike the TypedBytes branch, this uses the two-argument constructor, so the
            // caller's context is not attached.
            EncodedKey2 key = new EncodedKey2(oap, new OctetStringValue2(copy));
            return key;
        }
        else if (params instanceof ShortArrayValue) {
            ShortArrayValue sav = (ShortArrayValue) params;

            CurveIdentifier saOid = ObjectIdentifiers.agreementOid;

            OidAndParams oap = new OidAndParams(saOid);

            short[] shorts = ArrayUtils.copyShorts(sav.values);

            // Each short becomes two bytes, low byte first: 0x1234 gives 0x34 then 0x12. The short
            // is sign-extended before >>> 8, but the byte cast keeps only bits 8 to 15, so
            // (short)0x8001 still gives 0x01 then 0x80.
            byte[] b = new byte[shorts.length*2];

            for (int i = 0; i != shorts.length; ++i) {
                short v = shorts[i];

                b[i*2] = (byte)v;
                b[i*2+1] = (byte)(v >>> 8);
            }

            EncodedKey2 key = new EncodedKey2(oap, new OctetStringValue2(b));

            return key;
        }
        else if(params instanceof KeyDerivation) {

            KeyDerivation params2 = (KeyDerivation)params;

            // Big-endian 1, followed by the key encoding
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            // The prefix is the same constant for both buffers here, whereas the IndexedKeyData
            // branch writes its keyIndex in the same four bytes.
            bos.write(0);
            bos.write(0);
            bos.write(0);
            bos.write(1);

            try {
                // Failures from getEncoded, and the IOException that write(byte[]) declares, are
                // rethrown unchecked, keeping the message and cause.
                bos.write(params2.getEncoded());
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage(), e);
            }
            byte[] unwrappedQ = bos.toByteArray();

            // Big-endian 1, followed by the encoding of the associated key
            bos = new ByteArrayOutputStream();

            bos.write(0);
            bos.write(0);
            bos.write(0);
            bos.write(1);

            // The associated key's encoding goes into a second buffer with the same prefix; it is
            // passed as the extra fourth constructor argument, while the first buffer becomes the
            // payload.
            EncodedKey key = params2.getKey();

            try {
                bos.write(key.getEncoded());
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage(), e);
            }

            byte[] unwrappingQ = bos.toByteArray();

            OidAndParams ennoOid2 = new OidAndParams(PublicKeyParams.publicKeyOid);

            EncodedKey2 ret3 = new EncodedKey2(ennoOid2, new OctetStringValue2(unwrappedQ), context, unwrappingQ);

            return ret3;

        }else if(params instanceof IndexedKeyData)
        {
            IndexedKeyData params2 = (IndexedKeyData)params;

            // Big-endian key index, followed by the key encoding
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            // Each shift moves the next byte down and the cast keeps its low 8 bits, so keyIndex
            // 258 (0x102) gives 00 00 01 02.
            bos.write((byte)(params2.keyIndex >>> 24));
            bos.write((byte)(params2.keyIndex >>> 16));
            bos.write((byte)(params2.keyIndex >>> 8));
            bos.write((byte)params2.keyIndex);

            try {
                bos.write(params2.getEncoded());
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage(), e);
            }
            byte[] unwrappedQ = bos.toByteArray();

            // Big-endian key index, followed by the encoding of the first entry's key
            bos = new ByteArrayOutputStream();

            bos.write((byte)(params2.keyIndex >>> 24));
            bos.write((byte)(params2.keyIndex >>> 16));
            bos.write((byte)(params2.keyIndex >>> 8));
            bos.write((byte)(params2.keyIndex));

            EncodedKey key;
            // The first entry is read while holding the params2 monitor; entries must contain at
            // least one element.
            synchronized (params2)
            {
                key = params2.entries.get(0).getKey();
            }


            try {
                bos.write(key.getEncoded());
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage(),e);
            }

            byte[] unwrappingQ = bos.toByteArray();

            OidAndParams ennoOid2 = new OidAndParams(PublicKeyParams.publicKeyOid);

            EncodedKey2 ret3 = new EncodedKey2(ennoOid2, new OctetStringValue2(unwrappedQ), context, unwrappingQ);

            return ret3;


        }else if(params instanceof WrappedKeyData)
        {
            WrappedKeyData w = (WrappedKeyData)params;

            OidAndParams keyOid = KeyAlgorithms.forType(w.type);

            VersionedSequence dap = new VersionedSequence(w.curve.bits, keyOid);

            OidAndParams enno = new OidAndParams(ObjectIdentifiers.keyOid, dap);

            byte[] encoded = w.getEncoded();

            int len = w.curve.byteLength;
            int bits = w.curve.bits;
            // getEncoded has already run; a null result stops here before any parsing.
            if (encoded == null) {
                throw new NullPointerException(app.nativebridge.StringTable.a(3297));
            }
            // The first four bytes are read as an unsigned big-endian value: 00 00 01 05 gives
            // 261. The value is then narrowed to int and must fit in the curve's bit count.
            long count = 0;
            for (int b = 0; b < 4; b++) {
                int c = encoded[b] & 0xFF;

                count <<= 8;
                count |= c;
            }
            int kept = (int) count;
            if (!ByteUtils.fitsBits(bits, kept)) {
                throw new IllegalArgumentException(app.nativebridge.StringTable.a(3296));
            }

            // Layout after the four-byte count: x, x2, y and y2, each len bytes, then the rest as
            // the blob. With len 32, x starts at 4, x2 at 36, y at 68, y2 at 100 and the blob at
            // 132.
            byte[] x = ByteUtils.copyRange(encoded, 4, len);
            int offset = 4 + len;
            byte[] x2 = ByteUtils.copyRange(encoded, offset, len);
            offset = offset + len;
            byte[] y = ByteUtils.copyRange(encoded, offset, len);
            offset = offset + len;
            byte[] y2 = ByteUtils.copyRange(encoded, offset, len);
            offset = offset + len;
            byte[] blob = ByteUtils.copyRange(encoded, offset, encoded.length - offset);

            PacketA ab;

            LegacyBlob g;

            try {
                // A ClassNotFoundException from deserializing the blob becomes an IOException with
                // the original message appended.
                g = (LegacyBlob) ByteUtils.deserialize(blob, LegacyBlob.class);
            } catch (ClassNotFoundException e) {
                throw new IOException(app.nativebridge.StringTable.a(3295) + e.getMessage());
            }

            int ts = g.size;

            // A size equal to 2^bits - 1 selects the six-argument constructor, and any other size
            // is passed as a seventh argument: with bits 10, only 1023 takes the short form.
            if (ts != (1<<bits)-1) {
                ab = new PacketA(kept, x, x2, y, y2, blob, ts);
            } else {
                ab = new PacketA(kept, x, x2, y, y2, blob);
            }

            EncodedKey2 ret = new EncodedKey2(enno, ab, context, null);

            return ret;



        }else if(params instanceof SerializableCipherState)
        {
            SerializableCipherState s= (SerializableCipherState)params;

            EccKeySpec key = new EccKeySpec(s.params.bitLength, s.params.order, KeyAlgorithms.forType(s.type));
            OidAndParams ek = new OidAndParams(ObjectIdentifiers.encryptionOid, key);
            byte[] encoded = s.getEncoded();

            int len = s.params.curve.byteLength;
            int bitLength = s.params.bitLength;
            // Here the count prefix is (bitLength + 7) / 8 bytes long rather than a fixed four:
            // bitLength 20 gives 3 bytes, so x starts at offset 3.
            int bytes = (bitLength +7)/8;
            if (encoded == null) {
                throw new NullPointerException(app.nativebridge.StringTable.a(3300));
            }
            long count = 0;
            for (int b = 0; b < bytes; b++) {
                int c = encoded[b] & 0xFF;

                count <<= 8;
                count |= c;
            }
            long kept = count;
            if (!ByteUtils.fitsBits(bitLength, kept)) {
                throw new IllegalArgumentException(app.nativebridge.StringTable.a(3299));
            }

            byte[] x = ByteUtils.copyRange(encoded, bytes, len);
            int offset = bytes + len;
            byte[] x2 = ByteUtils.copyRange(encoded, offset, len);
            offset = offset + len;
            byte[] y = ByteUtils.copyRange(encoded, offset, len);
            offset = offset + len;
            byte[] y2 = ByteUtils.copyRange(encoded, offset, len);
            offset = offset + len;
            byte[] blob = ByteUtils.copyRange(encoded, offset, encoded.length - offset);

            PacketB ab;

            BlobHeader g;

            try {
                g = (BlobHeader) ByteUtils.deserialize(blob, BlobHeader.class);
            } catch (ClassNotFoundException e) {
                throw new IOException(app.nativebridge.StringTable.a(3298) + e.getMessage());
            }

            long ts = g.length;

            // 1L keeps the shift in long arithmetic, to match the long length from BlobHeader.
            if (ts != (1L << bitLength)-1L) {
                ab = new PacketB(kept, x, x2, y, y2, blob, ts);
            } else {
                ab = new PacketB(kept, x, x2, y, y2, blob);
            }

            EncodedKey2 ret = new EncodedKey2(ek, ab, context, null);

            return ret;
        }
        else {
            // Reached for any params type that none of the branches above handles.
            throw new IOException(app.nativebridge.StringTable.a(3301));
        }
    }


}
