package com.ixlevan;

import java.math.BigInteger;

public final class Secp192k1FieldElement extends FieldElement2.PrimeFieldElement {
    public static final BigInteger fieldModulus = new BigInteger(1, ByteCodec.decodeBytes(app.nativebridge.StringTable.a(1862)));
    /**
     * Six 32-bit words, least significant word first.
     */
    public final int[] words;

    public Secp192k1FieldElement(BigInteger x) {
        // Rejects null, negative values and values at or above the modulus.
        if (x == null || x.signum() < 0 || x.compareTo(fieldModulus) >= 0) {
            throw new IllegalArgumentException(app.nativebridge.StringTable.a(1863));
        }

        this.words = IntFieldOps.fromBigInteger(x);
    }

    @Override
    public final int getFieldSize() {
        // The size in bits comes from the modulus, not from the word count.
        return fieldModulus.bitLength();
    }

    public Secp192k1FieldElement() {
        this.words = IntNatOps.create();
    }

    /**
     * Keeps the array itself, not a copy, and checks no range, so callers must not change the
     * array afterwards.
     */
    public Secp192k1FieldElement(int[] words) {
        this.words = words;
    }

    @Override
    public final boolean isZero() {
        return IntNatOps.isZero(this.words);
    }

    @Override
    public final boolean isOne() {
        return IntNatOps.isOne(this.words);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof Secp192k1FieldElement)) {
            return false;
        } else {
            Secp192k1FieldElement other = (Secp192k1FieldElement) obj;
            int[] w1 = this.words;
            int[] w2 = other.words;

            int i;
            // Compares all six words from the top, so both arrays need at least six.
            for (i = 5; i >= 0; --i) {
                if (w1[i] != w2[i]) {
                    return false;
                }
            }

            return true;
        }
    }

    @Override
    public final int hashCode() {
        return fieldModulus.hashCode() ^ ArrayUtils.hashWithSeed(6, this.words);
    }

    @Override
    public final boolean testBitZero() {
        // Word 0 holds the lowest bits, so this gives the parity of the value.
        return (this.words[0] & 1) == 1;
    }

    @Override
    public final FieldElement2 divide(FieldElement2 m) {
        // Inverts m, then multiplies the inverse by this value. z serves as both an operand and
        // the result.
        int[] z = new int[6];
        ModularInverse.computeInverse(IntFieldOps.PRIME_WORDS, ((Secp192k1FieldElement) m).words, z);
        IntFieldOps.multiply(z, this.words, z);
        return new Secp192k1FieldElement(z);
    }

    @Override
    public final FieldElement2 invert() {
        int[] z = new int[6];
        ModularInverse.computeInverse(IntFieldOps.PRIME_WORDS, this.words, z);
        return new Secp192k1FieldElement(z);
    }

    @Override
    public final FieldElement2 add(FieldElement2 b) {
        int[] z = new int[6];
        // Reduces when the sum carries out of six words or reaches the prime. The full comparison
        // with the prime runs only when the top word is all ones, and any lower top word is taken
        // as already reduced.
        if (IntNatOps.add(this.words, ((Secp192k1FieldElement) b).words, z) != 0 ||
                (z[5] == -1) && IntNatOps.isGreaterOrEqual(z, IntFieldOps.PRIME_WORDS)) {
            FieldElementCodec.add33To(6, 4553, z);
        }

        return new Secp192k1FieldElement(z);
    }

    @Override
    public final FieldElement2 sqrt() {
        // Zero and one are their own roots and return this same instance. Other values are raised
        // to a fixed power by a chain of squarings and multiplications. The buffers are reused, so
        // each name describes only the first power stored in it.
        int[] y = this.words;
        if (!IntNatOps.isOne(y) && !IntNatOps.isZero(y)) {
            int[] y_to_1010_1011 = new int[6];
            int[] tt = new int[12];
            IntNatOps.square(y, tt);
            IntFieldOps.reduce(tt, y_to_1010_1011);
            IntNatOps.multiply(y_to_1010_1011, y, tt);
            IntFieldOps.reduce(tt, y_to_1010_1011);
            int[] y_to_101010_101011 = new int[6];
            IntNatOps.square(y_to_1010_1011, tt);
            IntFieldOps.reduce(tt, y_to_101010_101011);
            IntNatOps.multiply(y_to_101010_101011, y, tt);
            IntFieldOps.reduce(tt, y_to_101010_101011);
            int[] y_to_101010101010101011 = new int[6];
            IntFieldOps.squareN(3, y_to_101010_101011, y_to_101010101010101011);
            IntNatOps.multiply(y_to_101010101010101011, y_to_101010_101011, tt);
            IntFieldOps.reduce(tt, y_to_101010101010101011);
            IntFieldOps.squareN(2, y_to_101010101010101011, y_to_101010101010101011);
            IntNatOps.multiply(y_to_101010101010101011, y_to_1010_1011, tt);
            IntFieldOps.reduce(tt, y_to_101010101010101011);
            IntFieldOps.squareN(8, y_to_101010101010101011, y_to_1010_1011);
            IntNatOps.multiply(y_to_1010_1011, y_to_101010101010101011, tt);
            IntFieldOps.reduce(tt, y_to_1010_1011);
            IntFieldOps.squareN(3, y_to_1010_1011, y_to_101010101010101011);
            IntNatOps.multiply(y_to_101010101010101011, y_to_101010_101011, tt);
            IntFieldOps.reduce(tt, y_to_101010101010101011);
            int[] y_to_101010101010101011_ = new int[6];
            IntFieldOps.squareN(16, y_to_101010101010101011, y_to_101010101010101011_);
            IntNatOps.multiply(y_to_101010101010101011_, y_to_1010_1011, tt);
            IntFieldOps.reduce(tt, y_to_101010101010101011_);
            IntFieldOps.squareN(35, y_to_101010101010101011_, y_to_1010_1011);
            IntNatOps.multiply(y_to_1010_1011, y_to_101010101010101011_, tt);
            IntFieldOps.reduce(tt, y_to_1010_1011);
            IntFieldOps.squareN(70, y_to_1010_1011, y_to_101010101010101011_);
            IntNatOps.multiply(y_to_101010101010101011_, y_to_1010_1011, tt);
            IntFieldOps.reduce(tt, y_to_101010101010101011_);
            IntFieldOps.squareN(19, y_to_101010101010101011_, y_to_1010_1011);
            IntNatOps.multiply(y_to_1010_1011, y_to_101010101010101011, tt);
            IntFieldOps.reduce(tt, y_to_1010_1011);
            IntFieldOps.squareN(20, y_to_1010_1011, y_to_1010_1011);
            IntNatOps.multiply(y_to_1010_1011, y_to_101010101010101011, tt);
            IntFieldOps.reduce(tt, y_to_1010_1011);
            IntFieldOps.squareN(4, y_to_1010_1011, y_to_1010_1011);
            IntNatOps.multiply(y_to_1010_1011, y_to_101010_101011, tt);
            IntFieldOps.reduce(tt, y_to_1010_1011);
            IntFieldOps.squareN(6, y_to_1010_1011, y_to_1010_1011);
            IntNatOps.multiply(y_to_1010_1011, y_to_101010_101011, tt);
            IntFieldOps.reduce(tt, y_to_1010_1011);
            // This squaring finishes the candidate root, and the next squaring produces the value
            // compared against y.
            IntNatOps.square(y_to_1010_1011, tt);
            IntFieldOps.reduce(tt, y_to_1010_1011);
            IntNatOps.square(y_to_1010_1011, tt);
            int[] check = new int[6];
            IntFieldOps.reduce(tt, check);

            // No square root exists if squaring the candidate does not give back y.
            for (int i = 5; i >= 0; --i) {
                if (y[i] != check[i]) {
                    return null;
                }
            }

            return new Secp192k1FieldElement(y_to_1010_1011);
        } else {
            return this;
        }
    }

    @Override
    public final FieldElement2 addOne() {
        int[] z = new int[6];
        if (FieldElementCodec.increment(6, this.words, z) != 0 || (z[5] == -1) && IntNatOps.isGreaterOrEqual(z, IntFieldOps.PRIME_WORDS)) {
            FieldElementCodec.add33To(6, 4553, z);
        }

        return new Secp192k1FieldElement(z);
    }

    @Override
    public final FieldElement2 multiply(FieldElement2 b) {
        int[] z = new int[6];
        IntFieldOps.multiply(this.words, ((Secp192k1FieldElement) b).words, z);
        return new Secp192k1FieldElement(z);
    }

    @Override
    public final FieldElement2 negate() {
        int[] z = new int[6];
        int[] x = this.words;
        if (IntNatOps.isZero(x)) {
            z[0] = 0;
            z[1] = 0;
            z[2] = 0;
            z[3] = 0;
            z[4] = 0;
            z[5] = 0;
        } else {
            IntNatOps.subtract(IntFieldOps.PRIME_WORDS, x, z);
        }

        return new Secp192k1FieldElement(z);
    }

    @Override
    public final FieldElement2 square() {
        // The full product needs twelve words before it is reduced to six.
        int[] z = new int[6];
        int[] x = this.words;
        int[] tt = new int[12];
        IntNatOps.square(x, tt);
        IntFieldOps.reduce(tt, z);
        return new Secp192k1FieldElement(z);
    }

    @Override
    public final FieldElement2 subtract(FieldElement2 b) {
        int[] z = new int[6];
        IntFieldOps.subtract(this.words, ((Secp192k1FieldElement) b).words, z);
        return new Secp192k1FieldElement(z);
    }

    @Override
    public final BigInteger toBigInteger() {
        int[] magnitude = this.words;
        // The 24 bytes hold the six words in big-endian order for BigInteger.
        byte[] byteMagnitude = new byte[24];

        for (int x = 0; x < 6; ++x) {
            int word = magnitude[x];
            if (word != 0) {
                // 5 - x << 2 is (5 - x) * 4 because subtraction binds tighter. Word 0, the lowest,
                // lands at byte 20, the end of the array. Zero words are skipped because the array
                // starts zeroed.
                IntPacker.encodeInt(byteMagnitude, word, 5 - x << 2);
            }
        }

        return new BigInteger(1, byteMagnitude);
    }

    public final FieldElement2 normalize() {
        int[] z = new int[6];
        // Copies the words into z and brings the copy below the prime by the same rule as add.
        if (FieldElementCodec.addTo(6, this.words, z) != 0 || (z[5] == -1) && IntNatOps.isGreaterOrEqual(z, IntFieldOps.PRIME_WORDS)) {
            FieldElementCodec.add33To(6, 4553, z);
        }

        return new Secp192k1FieldElement(z);
    }
}
