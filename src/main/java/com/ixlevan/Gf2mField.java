/*
 * Wraps an int whose set bits are read as polynomial coefficients, with its degree computed by
 * BinaryFieldMath. Element powers are formed with BinaryFieldMath.multiply reduced by that int.
 */
package com.ixlevan;

import app.nativebridge.StringTable;

public final class Gf2mField {
    public final int value;
    public int degree = 0;

    public Gf2mField(byte[] value) {
        String message = StringTable.lookup(6204);
        // Only exactly four bytes are accepted, and the same message is used for a wrong length
        // and for a value BinaryFieldMath rejects.
        if (value.length != 4) {
            throw new IllegalArgumentException(message);
        }
        this.value = BinaryFieldUtil.fromBytes(value);
        if (!BinaryFieldMath.isValidValue(this.value)) {
            throw new IllegalArgumentException(message);
        }
        this.degree = BinaryFieldMath.degreeOf(this.value);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj != null && (obj instanceof Gf2mField) && this.degree == ((Gf2mField) obj).degree && this.value == ((Gf2mField) obj).value;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(StringTable.lookup(6205)).append(this.degree).append(StringTable.lookup(6206));
        int i = this.value;
        int j = 1;
        String str;
        if (i == 0) {
            str = StringTable.lookup(6207);
        } else {
            if ((((byte) i) & 1) == 1) {
                str = StringTable.lookup(6208);
            } else {
                str = StringTable.lookup(6209);
            }
            // Each pass shifts the next coefficient into bit 0 while j tracks its exponent. For
            // value 11 (binary 1011), bit 0 picks the first start string, then terms for exponents
            // 1 and 3 are appended.
            for (int i2 = i >>> 1; i2 != 0; i2 >>>= 1) {
                if ((((byte) i2) & 1) == 1) {
                    str = str + StringTable.lookup(6210) + j;
                }
                j++;
            }
        }
        sb.append(str);
        sb.append(StringTable.lookup(6211));
        return sb.toString();
    }

    // Square-and-multiply with the exponent 2^degree - 2
    public final int pow(int k) {
        // For degree 3, expo is 6 (binary 110): the loop squares k4 to k^2, then sets k3 to k^2
        // and k4 to k^4, then sets k3 to k^6 and returns it. Degree 1 gives expo 0 and the result
        // 1, and a k of 0 or 1 returns itself.
        int expo = (1 << this.degree) - 2;
        int k2 = 1;
        if (expo != 0) {
            if (k == 0) {
                k2 = 0;
            } else if (k == 1) {
                k2 = 1;
            } else {
                int k3 = 1;
                int k4 = k;
                int expo2 = expo;
                if (expo < 0) {
                    expo2 = -expo;
                    k4 = pow(k4);
                }
                int expo3 = expo2;
                while (true) {
                    k2 = k3;
                    if (expo3 == 0) {
                        break;
                    }
                    if ((expo3 & 1) == 1) {
                        k3 = BinaryFieldMath.multiply(k3, k4, this.value);
                    }
                    k4 = BinaryFieldMath.multiply(k4, k4, this.value);
                    expo3 >>>= 1;
                }
            }
        }
        return k2;
    }

    public final boolean isValid(int k) {
        boolean z = false;
        // Degree 31 is handled apart because 1 << 31 is negative, so the general bound would
        // reject every k; here any non-negative int fits.
        if (this.degree == 31) {
            if (k >= 0) {
                z = true;
            }
            return z;
        }
        if (k >= 0 && k < (1 << this.degree)) {
            return true;
        }
        return false;
    }

    public final byte[] toBytes() {
        // Least significant byte first.
        byte b = (byte) this.value;
        byte b2 = (byte) (this.value >>> 8);
        byte b3 = (byte) (this.value >>> 16);
        return new byte[]{b, b2, b3, (byte) (this.value >>> 24)};
    }

    @Override
    public final int hashCode() {
        // Equal objects share value, so the hash agrees with equals.
        return this.value;
    }

    public final int getDegree() {
        return this.degree;
    }
}
