/*
 * Converts between the dotted text of an object identifier and the contents octets of its
 * encoding. fromContents parses the base-128 arcs, contents() and writeArc build them, and
 * encodeTo writes them as a tag-6 field through ProtoWriter. The dotted name is the only state.
 * Equality, hashing and toString all use it, and the encoding is rebuilt on each call that needs
 * it.
 */
package com.ixlevan;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;

/**
 * An ASN.1 object identifier; name is its dotted form.
 */
public final class CurveIdentifier extends EncodableValue {
    public final String name;

    public CurveIdentifier(String name) {
        this.name = name;
    }

    /** The identifier branch below base. */
    public CurveIdentifier(String branch, CurveIdentifier base) {
        // The new name is base's name, a dot, then branch. Branch is not checked here, so a
        // non-numeric arc only fails when contents() encodes it.
        this(base.name + "." + branch);
    }

    public static CurveIdentifier getInstance(Object obj) {
        return EncodableValue.getInstance(obj, CurveIdentifier.class);
    }

    /** The identifier from the contents octets of its encoding. */
    public static CurveIdentifier fromContents(byte[] contents) throws IOException {
        StringBuilder sb = new StringBuilder();
        BigInteger value = BigInteger.ZERO;
        boolean first = true;
        for (int i = 0; i < contents.length; i++) {
            // Each byte adds seven bits, and a set high bit means the arc goes on in the next
            // byte. For example, 0x86 0x48 gives 6*128+72 = 840.
            value = value.shiftLeft(7).or(BigInteger.valueOf(contents[i] & 0x7f));
            if ((contents[i] & 0x80) != 0) {
                continue;
            }
            if (first) {
                // The first value packs two arcs as 40*first+second, and from 80 up the first arc
                // is 2. So 42 gives 1.2 and 100 gives 2.20.
                int top = value.compareTo(BigInteger.valueOf(80)) >= 0 ? 2 : value.intValue() / 40;
                sb.append(top).append('.').append(value.subtract(BigInteger.valueOf(40L * top)));
                first = false;
            } else {
                sb.append('.').append(value);
            }
            value = BigInteger.ZERO;
        }
        // Empty contents are rejected, and so is a last byte still flagged to continue.
        if (first || (contents[contents.length - 1] & 0x80) != 0) {
            throw new IOException();
        }
        return new CurveIdentifier(sb.toString());
    }

    /**
     * This is the same test as equalsContent, but it takes an identifier directly and is false for
     * null.
     */
    public boolean matches(CurveIdentifier other) {
        return other != null && name.equals(other.name);
    }

    private byte[] contents() throws IOException {
        String[] arcs = name.split("\\.");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            if (arcs.length < 2) {
                throw new IOException(name);
            }
            // The first two arcs merge as 40*a+b, so 1.2.840 writes 42 and then 840.
            writeArc(out, new BigInteger(arcs[0]).multiply(BigInteger.valueOf(40)).add(new BigInteger(arcs[1])));
            for (int i = 2; i < arcs.length; i++) {
                writeArc(out, new BigInteger(arcs[i]));
            }
        } catch (NumberFormatException e) {
            throw new IOException(name);
        }
        return out.toByteArray();
    }

    private static void writeArc(ByteArrayOutputStream out, BigInteger arc) throws IOException {
        if (arc.signum() < 0) {
            throw new IOException();
        }
        // The arc is written in seven-bit groups, at least one, so zero becomes a single 0x00. 840
        // has 10 bits, so it takes two groups: 0x86 (continue bit set) then 0x48.
        int groups = Math.max(1, (arc.bitLength() + 6) / 7);
        for (int i = groups - 1; i >= 0; i--) {
            int b = arc.shiftRight(7 * i).intValue() & 0x7f;
            out.write(i > 0 ? b | 0x80 : b);
        }
    }

    @Override
    public void encodeTo(ProtoWriter out, boolean withTag) throws IOException {
        out.writeBytesField(6, withTag, contents());
    }

    @Override
    public int getEncodedLength() throws IOException {
        // The size is one tag byte, plus the size InputSizes gives for the length, plus the
        // contents. contents() is rebuilt here just as in encodeTo.
        int length = contents().length;
        return 1 + InputSizes.computeInt32Size(length) + length;
    }

    @Override
    public boolean isConstructed() {
        return false;
    }

    @Override
    public boolean equalsContent(EncodableValue other) {
        return other instanceof CurveIdentifier && name.equals(((CurveIdentifier) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
