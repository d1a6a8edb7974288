package com.ixlevan;

import java.io.IOException;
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
        if (obj == null || obj instanceof Asn1Encoder) {
            return (Asn1Encoder) obj;
        }
        if (obj instanceof Item) {
            EncodableValue value = ((Item) obj).toValue();
            if (value instanceof Asn1Encoder) {
                return (Asn1Encoder) value;
            }
        } else if (obj instanceof byte[]) {
            try {
                return getInstance(EncodableValue.decode((byte[]) obj));
            } catch (IOException e) {
                throw new IllegalArgumentException(e.toString());
            }
        }
        throw new IllegalArgumentException(obj.getClass().getName());
    }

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
