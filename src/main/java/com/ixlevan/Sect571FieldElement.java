/*
 * Element of the binary field of degree 571, held as nine 64-bit limbs where polynomial bit i sits
 * at limb i/64, bit i%64. Sect571Field does the multiplying, squaring, reducing and adding.
 * Products are built in 18-limb unreduced buffers and reduced to nine limbs once. Each operation
 * writes a new limb array and returns a new element, so the operands are left as they were.
 * Addition is XOR, so subtraction and negation need no work.
 */
package com.ixlevan;

import java.math.BigInteger;
import app.nativebridge.StringTable;

public final class Sect571FieldElement extends FieldElement2.BinaryFieldElement {
  /**
   * Nine limbs give 576 bit positions, and values from the BigInteger constructor use at most 571
   * of them.
   */
  public final long[] limbs;

  public Sect571FieldElement() {
    limbs = LongArrayEncoder.newLimbs();
  }

  public Sect571FieldElement(BigInteger value) {
    // Rejects null, negative values and any value needing more than 571 bits, so 2^571 itself
    // fails.
    if ((value == null) || (value.signum() < 0) || (value.bitLength() > 571)) {
      throw new IllegalArgumentException(StringTable.get(7211));
    }

    limbs = Sect571Field.fromBigInteger(value);
  }

  public Sect571FieldElement(long[] limbs) {
    // Adopts the given array without copying, so later writes to it change this element. It must
    // hold at least nine limbs, because other methods read indices 0 to 8.
    this.limbs = limbs;
  }

  @Override
  public final int getFieldSize() {
    return 571;
  }

  @Override
  public final boolean isZero() {
    return LongArrayEncoder.isZero(limbs);
  }

  @Override
  public final boolean isOne() {
    // One means limb 0 equals 1 and limbs 1 to 8 are all zero.
    final long[] x = limbs;
    if (x[0] != 1L) {
      return false;
    }

    for (int i = 1; i < 9; i++) {
      if (x[i] != 0L) {
        return false;
      }
    }

    return true;
  }

  @Override
  public final boolean testBitZero() {
    return (limbs[0] & 1L) != 0L;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }

    if (!(o instanceof Sect571FieldElement)) {
      return false;
    }

    final Sect571FieldElement other = (Sect571FieldElement) o;

    final long[] aa = limbs;
    final long[] bb = other.limbs;
    // Compares all nine limbs, starting at the most significant.
    for (int i = 8; i >= 0; i--) {
      if (aa[i] != bb[i]) {
        return false;
      }
    }

    return true;
  }

  @Override
  public final int hashCode() {
    return 0x5724cc ^ ArrayUtils.hashLongs(limbs, 9);
  }

  @Override
  public final int trace() {
    // XORs bit 0 with bits 561 and 569 and keeps the lowest bit. Limb 8 shifted right by 49 and by
    // 57 puts those bits at position 0, since 512 + 49 = 561.
    final long mid = limbs[8];
    return (int) (limbs[0] ^ (mid >>> 49) ^ (mid >>> 57)) & 1;
  }

  @Override
  public final FieldElement2 multiply(FieldElement2 other) {
    final long[] zz = new long[9];
    Sect571Field.multiply(limbs, ((Sect571FieldElement) other).limbs, zz);
    return new Sect571FieldElement(zz);
  }

  @Override
  public final FieldElement2 multiplyPlusProduct(FieldElement2 a, FieldElement2 b, FieldElement2 c) {
    // Both products build up in one 18-limb unreduced buffer, so this*a + b*c needs one reduce
    // instead of two.
    final long[] zz = new long[18];
    Sect571Field.multiplyAddToExt(limbs, ((Sect571FieldElement) a).limbs, zz);
    Sect571Field.multiplyAddToExt(((Sect571FieldElement) b).limbs, ((Sect571FieldElement) c).limbs, zz);

    final long[] xx = new long[9];
    Sect571Field.reduce(zz, xx);
    return new Sect571FieldElement(xx);
  }

  @Override
  public final FieldElement2 multiplyAddMultiplyAlt(FieldElement2 a, FieldElement2 b, FieldElement2 c) {
    return multiplyPlusProduct(a, b, c);
  }

  @Override
  public final FieldElement2 square() {
    long[] zz = new long[9];
    Sect571Field.square(limbs, zz);
    return new Sect571FieldElement(zz);
  }

  @Override
  public final FieldElement2 squareRepeated(int k) {
    // A count of zero or less squares nothing and returns this same element.
    if (k < 1) {
      return this;
    }

    long[] zz = new long[9];
    Sect571Field.squareRepeated(limbs, k, zz);
    return new Sect571FieldElement(zz);
  }

  @Override
  public final FieldElement2 squareAddMultiply(FieldElement2 a, FieldElement2 b) {
    final long[] zz = new long[18];
    long[] xx = limbs;
    long[] yy = ((Sect571FieldElement) a).limbs;
    long[] zz2 = ((Sect571FieldElement) b).limbs;

    // s11 is the same array as zz. The square is XORed into the still-zero buffer and a*b is then
    // added, giving this squared plus a*b before a single reduce.
    final long[] s11 = zz;
    {
      long[] zz3 = new long[18];
      Sect571Field.squareToExt(xx, zz3);
      for (int j = 0; j < 18; j++) {
        s11[j] = s11[j] ^ zz3[j];
      }
    }
    Sect571Field.multiplyAddToExt(yy, zz2, s11);

    final long[] tt = new long[9];
    Sect571Field.reduce(zz, tt);
    return new Sect571FieldElement(tt);
  }

  @Override
  public final FieldElement2 halfTrace() {
    final long[] zz = new long[9];
    final long[] xx = limbs;
    final long[] tt = new long[18];
    zz[0] = xx[0];
    zz[1] = xx[1];
    zz[2] = xx[2];
    zz[3] = xx[3];
    zz[4] = xx[4];
    zz[5] = xx[5];
    zz[6] = xx[6];
    zz[7] = xx[7];
    zz[8] = xx[8];
    // Runs for i = 1, 3, ..., 569, which is 285 passes. Each pass squares twice and adds x, so zz
    // ends as x + x^4 + x^16 + ... up to x raised to 4^285.
    for (int i = 1; i < 571; i += 2) {
      Sect571Field.squareToExt(zz, tt);
      Sect571Field.reduce(tt, zz);
      Sect571Field.squareToExt(zz, tt);
      Sect571Field.reduce(tt, zz);
      for (int j = 0; j < 9; j++) {
        zz[j] = zz[j] ^ xx[j];
      }
    }

    return new Sect571FieldElement(zz);
  }

  @Override
  public final FieldElement2 sqrt() {
    final long[] zz = new long[9];
    final long[] xx = limbs;

    final long[] htEven = new long[9];
    final long[] htOdd = new long[9];

    {
      final long[] ht = xx;
      final long[] ze = htEven;
      final long[] zo = htOdd;

      int j = 0;
      // Splits x into its even-indexed and odd-indexed bits. Each spread limb gives its low 32
      // bits to htEven and its high 32 bits to htOdd, with two input limbs per output limb. The
      // ninth limb fills only the low half of limb 4.
      for (int i = 0; i < 4; i++) {
        long c0 = Gf2Squarer.spread(ht[j++]);
        long c1 = Gf2Squarer.spread(ht[j++]);
        ze[i] = (c0 & 0xffffffffL) | (c1 << 32);
        zo[i] = (c0 >>> 32) | (c1 & 0xffffffff00000000L);
      }
      long c0 = Gf2Squarer.spread(ht[j]);
      ze[4] = c0 & 0xffffffffL;
      zo[4] = c0 >>> 32;
    }

    // The result is htOdd times the constant Sect571Field.REDUCTION_WORDS, with htEven then XORed
    // into zz in place.
    Sect571Field.multiply(htOdd, Sect571Field.REDUCTION_WORDS, zz);

    {
      final long[] xx14 = zz;
      final long[] xx18 = htEven;
      Sect571Field.add(xx14, xx18, xx14);
    }

    return new Sect571FieldElement(zz);
  }

  @Override
  public final boolean isNormalized() {
    return true;
  }

  @Override
  public final FieldElement2 addOne() {
    final long[] zz = new long[9];
    final long[] xx = limbs;

    zz[0] = xx[0] ^ 1L;

    for (int i = 1; i < 9; i++) {
      zz[i] = xx[i];
    }

    return new Sect571FieldElement(zz);
  }

  @Override
  public final FieldElement2 add(FieldElement2 other) {
    final long[] zz = new long[9];
    Sect571Field.add(limbs, ((Sect571FieldElement) other).limbs, zz);
    return new Sect571FieldElement(zz);
  }

  @Override
  public final FieldElement2 subtract(FieldElement2 other) {
    // In a binary field subtraction is the same as addition.
    return add(other);
  }

  @Override
  public final FieldElement2 negate() {
    return this;
  }

  @Override
  public final FieldElement2 invert() {
    long[] zz = new long[9];
    final long[] xx = limbs;

    // Zero has no inverse, so it is rejected before the chain starts.
    if (LongArrayEncoder.isZero(xx)) {
      throw new IllegalStateException();
    }

    final long[] y1 = new long[9];
    final long[] t1 = new long[9];
    final long[] t2 = new long[9];

    {
      // These three squarings leave t2 = x^2, y1 = x^4 and t1 = x^8.
      final long[] w5 = new long[18];
      Sect571Field.squareToExt(xx, w5);
      Sect571Field.reduce(w5, t2);
    }

    {
      final long[] w5 = new long[18];
      Sect571Field.squareToExt(t2, w5);
      Sect571Field.reduce(w5, y1);
    }

    {
      final long[] w5 = new long[18];
      Sect571Field.squareToExt(y1, w5);
      Sect571Field.reduce(w5, t1);
    }

    // From here the chain alternates squareRepeated and multiply over the same three buffers.
    // Several calls write into one of their own inputs, so the order of steps matters.
    Sect571Field.multiply(y1, t1, y1);
    Sect571Field.squareRepeated(y1, 2, t1);

    Sect571Field.multiply(y1, t1, y1);
    Sect571Field.multiply(y1, t2, y1);

    Sect571Field.squareRepeated(y1, 5, t1);
    Sect571Field.multiply(y1, t1, y1);

    Sect571Field.squareRepeated(t1, 5, t1);
    Sect571Field.multiply(y1, t1, y1);

    Sect571Field.squareRepeated(y1, 15, t1);
    Sect571Field.multiply(y1, t1, t2);

    Sect571Field.squareRepeated(t2, 30, y1);
    Sect571Field.squareRepeated(y1, 30, t1);
    Sect571Field.multiply(y1, t1, y1);

    Sect571Field.squareRepeated(y1, 60, t1);
    Sect571Field.multiply(y1, t1, y1);

    Sect571Field.squareRepeated(t1, 60, t1);
    Sect571Field.multiply(y1, t1, y1);

    Sect571Field.squareRepeated(y1, 180, t1);
    Sect571Field.multiply(y1, t1, y1);

    Sect571Field.squareRepeated(t1, 180, t1);
    Sect571Field.multiply(y1, t1, y1);

    // t2 still holds the product saved after the 15-squaring step.
    Sect571Field.multiply(y1, t2, zz);
    return new Sect571FieldElement(zz);
  }

  @Override
  public final FieldElement2 divide(FieldElement2 other) {
    // Division is multiplication by the inverse, so dividing by zero throws from invert.
    return multiply(other.invert());
  }

  @Override
  public final BigInteger toBigInteger() {
    final long[] x = limbs;
    // 72 bytes hold nine big-endian limbs. Limb i goes to offset (8 - i) * 8, so limb 0 lands in
    // bytes 64 to 71 and limb 8 in bytes 0 to 7.
    final byte[] bb = new byte[72];
    for (int i = 0; i < 9; i++) {
      final long w = x[i];
      // Zero limbs are skipped because the new array is already zero.
      if (w != 0) {
        IntPacker.writeLongBE(8 - i << 3, w, bb);
      }
    }

    // Signum 1 reads the bytes as a non-negative magnitude.
    return new BigInteger(1, bb);
  }
}
