/*
 * Represents one residue modulo the P-224 prime as seven 32-bit words and maps each FieldElement2
 * operation onto the matching SecP224R1Field call, wrapping a fresh seven-word result in a new
 * element. Secp224r1Point reads the values array directly and builds elements around its own
 * scratch arrays, so an element's array is shared, not copied. Only sqrt goes through BigInteger.
 */
package com.ixlevan;

import java.math.BigInteger;

import org.bouncycastle.math.ec.custom.sec.SecP224R1Field;
import org.bouncycastle.math.ec.custom.sec.SecP224R1FieldElement;
import org.bouncycastle.math.raw.Nat224;

/**
 * An element of GF(2^224 - 2^96 + 1) (P-224, secp224r1; Secp224r1Point's field) on seven 32-bit
 * words, least significant first; the arithmetic is BouncyCastle's SecP224R1Field.
 */
public final class Secp224r1FieldElement extends FieldElement2.PrimeFieldElement {
    public static final BigInteger modulus = SecP224R1FieldElement.Q;

    public final int[] values;

    /**
     * Null, negative values and values at or above modulus throw IllegalArgumentException, so
     * every element built here lies in the range 0 to p - 1.
     */
    public Secp224r1FieldElement(BigInteger x) {
        if (x == null || x.signum() < 0 || x.compareTo(modulus) >= 0) {
            throw new IllegalArgumentException();
        }
        this.values = SecP224R1Field.fromBigInteger(x);
    }

    /**
     * Keeps the caller's array itself. Secp224r1Point relies on this: it creates an element around
     * a scratch array and fills that array afterwards.
     */
    public Secp224r1FieldElement(int[] values) {
        this.values = values;
    }

    @Override
    public BigInteger toBigInteger() {
        return Nat224.toBigInteger(values);
    }

    @Override
    public int getFieldSize() {
        return modulus.bitLength();
    }

    @Override
    public boolean isZero() {
        return Nat224.isZero(values);
    }

    @Override
    public boolean isOne() {
        return Nat224.isOne(values);
    }

    @Override
    public boolean testBitZero() {
        // values[0] holds the lowest bits, so this gives the parity of the residue.
        return (values[0] & 1) != 0;
    }

    @Override
    public FieldElement2 add(FieldElement2 b) {
        int[] z = new int[7];
        SecP224R1Field.add(values, ((Secp224r1FieldElement) b).values, z);
        return new Secp224r1FieldElement(z);
    }

    @Override
    public FieldElement2 addOne() {
        int[] z = new int[7];
        SecP224R1Field.addOne(values, z);
        return new Secp224r1FieldElement(z);
    }

    @Override
    public FieldElement2 subtract(FieldElement2 b) {
        int[] z = new int[7];
        SecP224R1Field.subtract(values, ((Secp224r1FieldElement) b).values, z);
        return new Secp224r1FieldElement(z);
    }

    @Override
    public FieldElement2 multiply(FieldElement2 b) {
        // Casts b, so mixing element classes throws ClassCastException.
        int[] z = new int[7];
        SecP224R1Field.multiply(values, ((Secp224r1FieldElement) b).values, z);
        return new Secp224r1FieldElement(z);
    }

    @Override
    public FieldElement2 divide(FieldElement2 b) {
        return multiply(b.invert());
    }

    @Override
    public FieldElement2 negate() {
        int[] z = new int[7];
        SecP224R1Field.negate(values, z);
        return new Secp224r1FieldElement(z);
    }

    @Override
    public FieldElement2 square() {
        int[] z = new int[7];
        SecP224R1Field.square(values, z);
        return new Secp224r1FieldElement(z);
    }

    @Override
    public FieldElement2 invert() {
        int[] z = new int[7];
        SecP224R1Field.inv(values, z);
        return new Secp224r1FieldElement(z);
    }

    /** The square root (q = 1 mod 4, so BouncyCastle's element finds it), or null when x has none. */
    @Override
    public FieldElement2 sqrt() {
        // Round-trips through BigInteger because the root comes from BouncyCastle's element, not
        // from the word arrays.
        org.bouncycastle.math.ec.ECFieldElement root = new SecP224R1FieldElement(toBigInteger()).sqrt();
        return root == null ? null : new Secp224r1FieldElement(root.toBigInteger());
    }

    @Override
    public boolean equals(Object o) {
        // Compares all seven words, so two elements built from the same residue are equal even
        // when their arrays are distinct objects.
        return o instanceof Secp224r1FieldElement && Nat224.eq(values, ((Secp224r1FieldElement) o).values);
    }

    @Override
    public int hashCode() {
        return modulus.hashCode() ^ java.util.Arrays.hashCode(values);
    }
}
