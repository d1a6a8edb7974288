/*
 * Wraps a non-null byte array as an ASN.1 value whose equality and hash follow the bytes alone, so
 * two instances holding equal contents compare equal.
 */
package com.ixlevan;

import java.util.Arrays;

/**
 * An ASN.1 string of octets.
 */
public abstract class Asn1Encoder extends EncodableValue {
    public final byte[] data;

    public Asn1Encoder(byte[] data) {
        if (data == null) {
            throw new NullPointerException();
        }
        this.data = data;
    }

    public static Asn1Encoder getInstance(Object obj) {
        return EncodableValue.getInstance(obj, Asn1Encoder.class);
    }

    /**
     * Returns the held array itself, so changes made through it change this value.
     */
    public byte[] getOctets() {
        return data;
    }

    @Override
    public boolean equalsContent(EncodableValue other) {
        return other instanceof Asn1Encoder && Arrays.equals(data, ((Asn1Encoder) other).data);
    }

    @Override
    public int hashCode() {
        return ArrayUtils.hashBytes(data);
    }
}
