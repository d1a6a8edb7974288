package com.ixlevan;

import java.util.Arrays;

/**
 * An ASN.1 BIT STRING: its bytes and the number of unused (pad) bits in the last byte;
 * subclasses choose how it is written.
 */
public abstract class AbstractBitString extends EncodableValue {
    public final byte[] data;
    public final int padBits;

    public AbstractBitString(int padBits, byte[] data) {
        this.padBits = padBits;
        this.data = data;
    }

    @Override
    public boolean equalsContent(EncodableValue other) {
        if (!(other instanceof AbstractBitString)) {
            return false;
        }
        AbstractBitString that = (AbstractBitString) other;
        return padBits == that.padBits && Arrays.equals(data, that.data);
    }

    @Override
    public int hashCode() {
        return padBits ^ Arrays.hashCode(data);
    }
}
