package com.ixlevan;

import app.nativebridge.StringTable;

import java.math.BigInteger;

public final class P256FieldElement extends FieldElement2.PrimeFieldElement {
    public static final BigInteger prime;
    public final int[] limbs;

    static {
        byte[] primeBytes = ByteCodec.decode(StringTable.lookup(4088));
        prime = new BigInteger(1, primeBytes);
    }

    public P256FieldElement(int[] limbs) {
        this.limbs = limbs;
    }

    public P256FieldElement(BigInteger x) {
        if (x == null || x.signum() < 0 || x.compareTo(prime) >= 0) {
            throw new IllegalArgumentException(StringTable.lookup(4089));
        }
        this.limbs = P256Field.fromBigInteger(x);
    }

    public P256FieldElement() {
        this.limbs = LongArrayOps.create();
    }

    @Override
    public final boolean isOdd() {
        return LongArrayOps.isOdd(this.limbs);
    }

    @Override
    public final BigInteger toBigInteger() {
        return LongArrayOps.toBigInteger(this.limbs);
    }

    @Override
    public final boolean isZero() {
        return LongArrayOps.isZero(this.limbs);
    }

    @Override
    public final boolean isOne() {
        return LongArrayOps.isOne(this.limbs) == 1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof P256FieldElement)) {
            return false;
        }
        return LongArrayOps.equal(this.limbs, ((P256FieldElement) obj).limbs);
    }

    @Override
    public final int hashCode() {
        return prime.hashCode() ^ ArrayUtils.hashWithSeed(8, this.limbs);
    }

    @Override
    public final int getFieldSize() {
        return prime.bitLength();
    }

    @Override
    public final FieldElement2 add(FieldElement2 b) {
        int[] limbs = new int[8];
        if (LongArrayOps.add(this.limbs, ((P256FieldElement) b).limbs, limbs) != 0 || limbs[7] >>> 1 >= Integer.MAX_VALUE && LongArrayOps.gte(limbs, P256Field.primeLimbs)) {
            P256Field.subtractPrime(limbs);
        }
        return new P256FieldElement(limbs);
    }

    @Override
    public final FieldElement2 addOne() {
        int[] x = new int[8];
        if (NatArithmetic.increment(8, this.limbs, x) != 0 || x[7] >>> 1 >= Integer.MAX_VALUE && LongArrayOps.gte(x, P256Field.primeLimbs)) {
            P256Field.subtractPrime(x);
        }
        return new P256FieldElement(x);
    }

    @Override
    public final FieldElement2 subtract(FieldElement2 b) {
        int[] limbs = new int[8];
        P256Field.subtract(this.limbs, ((P256FieldElement) b).limbs, limbs);
        return new P256FieldElement(limbs);
    }

    @Override
    public final FieldElement2 multiply(FieldElement2 b) {
        int[] limbs = new int[8];
        P256Field.multiply(this.limbs, ((P256FieldElement) b).limbs, limbs);
        return new P256FieldElement(limbs);
    }

    @Override
    public final FieldElement2 negate() {
        int[] x = new int[8];
        int[] limbs = this.limbs;
        if (LongArrayOps.isZero(limbs)) {
            x[0] = 0;
            x[1] = 0;
            x[2] = 0;
            x[3] = 0;
            x[4] = 0;
            x[5] = 0;
            x[6] = 0;
            x[7] = 0;
        } else {
            LongArrayOps.subtract(P256Field.primeLimbs, limbs, x);
        }
        return new P256FieldElement(x);
    }

    @Override
    public final FieldElement2 square() {
        int[] x = new int[8];
        int[] limbs = this.limbs;
        int[] tt = new int[16];
        LongArrayOps.square(limbs, tt);
        P256Field.reduce(tt, x);
        return new P256FieldElement(x);
    }

    @Override
    public final FieldElement2 divide(FieldElement2 b) {
        int[] z = new int[8];
        ModularInverse.computeInverse(P256Field.primeLimbs, ((P256FieldElement) b).limbs, z);
        P256Field.multiply(z, this.limbs, z);
        return new P256FieldElement(z);
    }

    @Override
    public final FieldElement2 invert() {
        int[] z = new int[8];
        ModularInverse.computeInverse(P256Field.primeLimbs, this.limbs, z);
        return new P256FieldElement(z);
    }

    // Square root by a fixed addition chain; null when the element has no root.
    @Override
    public final FieldElement2 sqrt() {
        int[] x1 = this.limbs;
        if (!LongArrayOps.isZero(x1) && !LongArrayOps.isOdd(x1)) {
            int[] t1 = new int[8];
            int[] d1 = new int[16];
            LongArrayOps.square(x1, d1);
            P256Field.reduce(d1, t1);
            int[] d2 = new int[16];
            LongArrayOps.multiply(t1, x1, d2);
            P256Field.reduce(d2, t1);
            int[] t2 = new int[8];
            P256Field.squareTimes(2, t1, t2);
            int[] d3 = new int[16];
            LongArrayOps.multiply(t2, t1, d3);
            P256Field.reduce(d3, t2);
            int[] t3 = new int[8];
            P256Field.squareTimes(2, t2, t3);
            int[] d4 = new int[16];
            LongArrayOps.multiply(t3, t1, d4);
            P256Field.reduce(d4, t3);
            P256Field.squareTimes(6, t3, t1);
            int[] d5 = new int[16];
            LongArrayOps.multiply(t1, t3, d5);
            P256Field.reduce(d5, t1);
            int[] t4 = new int[8];
            P256Field.squareTimes(12, t1, t4);
            int[] d6 = new int[16];
            LongArrayOps.multiply(t4, t1, d6);
            P256Field.reduce(d6, t4);
            P256Field.squareTimes(6, t4, t1);
            int[] d7 = new int[16];
            LongArrayOps.multiply(t1, t3, d7);
            P256Field.reduce(d7, t1);
            int[] d8 = new int[16];
            LongArrayOps.square(t1, d8);
            P256Field.reduce(d8, t3);
            int[] d9 = new int[16];
            LongArrayOps.multiply(t3, x1, d9);
            P256Field.reduce(d9, t3);
            P256Field.squareTimes(31, t3, t4);
            int[] d10 = new int[16];
            LongArrayOps.multiply(t4, t3, d10);
            P256Field.reduce(d10, t1);
            P256Field.squareTimes(32, t4, t4);
            int[] d11 = new int[16];
            LongArrayOps.multiply(t4, t1, d11);
            P256Field.reduce(d11, t4);
            P256Field.squareTimes(62, t4, t4);
            int[] d12 = new int[16];
            LongArrayOps.multiply(t4, t1, d12);
            P256Field.reduce(d12, t4);
            P256Field.squareTimes(4, t4, t4);
            int[] d13 = new int[16];
            LongArrayOps.multiply(t4, t2, d13);
            P256Field.reduce(d13, t4);
            P256Field.squareTimes(32, t4, t4);
            int[] d14 = new int[16];
            LongArrayOps.multiply(t4, x1, d14);
            P256Field.reduce(d14, t4);
            P256Field.squareTimes(62, t4, t4);
            int[] d15 = new int[16];
            LongArrayOps.square(t4, d15);
            P256Field.reduce(d15, t2);
            return LongArrayOps.equal(x1, t2) ? new P256FieldElement(t4) : null;
        }
        return this;
    }
}
