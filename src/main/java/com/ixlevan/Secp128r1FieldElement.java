/*
 * Elements of the prime field that Secp128r1Point computes over, held as four 32-bit words, least
 * significant first, with Secp128r1Field doing the modular steps. Each arithmetic method writes
 * its result into a fresh four-word array and wraps it in a new element; none of them writes to
 * this element's words. Products and squares pass through an eight-word intermediate that reduce
 * brings back below the modulus. sqrt raises the value to a fixed power with a chain of squarings
 * and multiplications, then checks the candidate by squaring it back.
 */
package com.ixlevan;

import java.math.BigInteger;
import app.nativebridge.StringTable;

public final class Secp128r1FieldElement extends FieldElement2.PrimeFieldElement {
  /**
   * Signum 1 makes the decoded bytes a non-negative magnitude, so a set top bit is not read as a
   * sign.
   */
  public static final BigInteger MODULUS = new BigInteger(
      1,
      ByteCodec.decode(StringTable.get(7414)));

  public final int[] words;

  public Secp128r1FieldElement(BigInteger value) {
    // Only values in [0, MODULUS) are accepted; null, negative or too large input throws.
    if ((value == null) || (value.signum() < 0) || value.compareTo(MODULUS) >= 0) {
      throw new IllegalArgumentException(StringTable.get(7415));
    }

    words = Secp128r1Field.fromBigInteger(value);
  }

  public Secp128r1FieldElement() {
    words = BigIntMath.newInts();
  }

  /**
   * The array is stored as given, with no copy or range check, so the caller must pass four words
   * already below the modulus.
   */
  public Secp128r1FieldElement(int[] words) {
    this.words = words;
  }

  @Override
  public final int getFieldSize() {
    return MODULUS.bitLength();
  }

  @Override
  public final boolean isZero() {
    return BigIntMath.isZero(words);
  }

  @Override
  public final boolean isOne() {
    return BigIntMath.isOne(words);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }

    if (!(o instanceof Secp128r1FieldElement)) {
      return false;
    }

    final Secp128r1FieldElement other = (Secp128r1FieldElement) o;

    final int[] aa = words;
    final int[] bb = other.words;
    // Word-by-word equality means equal values only because every element is kept fully reduced.
    for (int i = 3; i >= 0; i--) {
      if (aa[i] != bb[i]) {
        return false;
      }
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // Equal words give an equal seeded hash, which keeps hashCode consistent with equals.
    return MODULUS.hashCode() ^ ArrayUtils.hashWithSeed(4, words);
  }

  @Override
  public final boolean testBitZero() {
    // This is the parity of the reduced value.
    return (words[0] & 1) == 1;
  }

  @Override
  public final FieldElement2 divide(FieldElement2 other) {
    final int[] zz = new int[4];

    // Division is multiplication by the inverse of the divisor modulo the prime.
    ModularInverse.computeInverse(Secp128r1Field.PRIME_WORDS, ((Secp128r1FieldElement) other).words, zz);
    Secp128r1Field.multiply(zz, words, zz);

    return new Secp128r1FieldElement(zz);
  }

  @Override
  public final FieldElement2 invert() {
    final int[] zz = new int[4];
    ModularInverse.computeInverse(Secp128r1Field.PRIME_WORDS, words, zz);

    return new Secp128r1FieldElement(zz);
  }

  @Override
  public final FieldElement2 add(FieldElement2 other) {
    final int[] zz = new int[4];
    Secp128r1Field.add(words, ((Secp128r1FieldElement) other).words, zz);

    return new Secp128r1FieldElement(zz);
  }

  @Override
  public final FieldElement2 sqrt() {
    final int[] shortcut = words;
    // Zero and one are their own square roots, so this is returned unchanged.
    if (BigIntMath.isZero(shortcut) || BigIntMath.isOne(shortcut)) {
      return this;
    }

    final int[] xx01 = new int[4];
    {
      final int[] t2 = new int[8];
      BigIntMath.square(shortcut, t2);
      Secp128r1Field.reduce(t2, xx01);
    }

    {
      final int[] t2 = new int[8];
      BigIntMath.multiply(xx01, shortcut, t2);
      Secp128r1Field.reduce(t2, xx01);
    }

    final int[] xx02 = new int[4];
    Secp128r1Field.squareN(2, xx01, xx02);

    {
      final int[] t2 = new int[8];
      BigIntMath.multiply(xx02, xx01, t2);
      Secp128r1Field.reduce(t2, xx02);
    }

    final int[] xx04 = new int[4];
    Secp128r1Field.squareN(4, xx02, xx04);

    {
      final int[] t2 = new int[8];
      BigIntMath.multiply(xx04, xx02, t2);
      Secp128r1Field.reduce(t2, xx04);
    }

    final int[] xx08 = new int[4];
    Secp128r1Field.squareN(2, xx04, xx08);

    {
      final int[] t2 = new int[8];
      BigIntMath.multiply(xx08, xx01, t2);
      Secp128r1Field.reduce(t2, xx08);
    }

    final int[] xx16 = new int[4];
    Secp128r1Field.squareN(10, xx08, xx16);

    {
      final int[] t2 = new int[8];
      BigIntMath.multiply(xx16, xx08, t2);
      Secp128r1Field.reduce(t2, xx16);
    }

    final int[] xx32 = new int[4];
    Secp128r1Field.squareN(10, xx16, xx32);

    {
      final int[] t2 = new int[8];
      BigIntMath.multiply(xx32, xx08, t2);
      Secp128r1Field.reduce(t2, xx32);
    }

    final int[] xx64 = new int[4];
    {
      final int[] t2 = new int[8];
      BigIntMath.square(xx32, t2);
      Secp128r1Field.reduce(t2, xx64);
    }

    final int[] xx96 = new int[4];
    {
      final int[] t2 = new int[8];
      BigIntMath.multiply(xx64, shortcut, t2);
      Secp128r1Field.reduce(t2, xx96);
    }

    // After these 95 squarings, xx96 holds the candidate root.
    Secp128r1Field.squareN(95, xx96, xx96);
    final int[] tt = new int[8];

    // Verify the candidate root by squaring it back.
    BigIntMath.square(xx96, tt);
    Secp128r1Field.reduce(tt, xx64);

    boolean solutionExists = true;
    for (int i = 3; i >= 0; i--) {
      if (shortcut[i] != xx64[i]) {
        solutionExists = false;
        break;
      }
    }

    // Null means squaring the candidate did not give the input back, so the value has no square
    // root.
    return solutionExists ? new Secp128r1FieldElement(xx96) : null;
  }

  @Override
  public final FieldElement2 multiply(FieldElement2 other) {
    final int[] zz = new int[4];
    Secp128r1Field.multiply(words, ((Secp128r1FieldElement) other).words, zz);

    return new Secp128r1FieldElement(zz);
  }

  @Override
  public final FieldElement2 negate() {
    final int[] zz = new int[4];
    final int[] x = words;

    // Zero stays zero, because prime minus zero would equal the prime, which falls outside [0,
    // prime).
    if (BigIntMath.isZero(x)) {
      zz[0] = 0;
      zz[1] = 0;
      zz[2] = 0;
      zz[3] = 0;
    } else {
      BigIntMath.subtract(Secp128r1Field.PRIME_WORDS, x, zz);
    }

    return new Secp128r1FieldElement(zz);
  }

  @Override
  public final FieldElement2 square() {
    final int[] zz = new int[4];
    final int[] x = words;

    // The square needs eight words before reduce folds it into four.
    final int[] zzz = new int[8];
    BigIntMath.square(x, zzz);
    Secp128r1Field.reduce(zzz, zz);

    return new Secp128r1FieldElement(zz);
  }

  @Override
  public final FieldElement2 subtract(FieldElement2 other) {
    final int[] zz = new int[4];
    Secp128r1Field.subtract(words, ((Secp128r1FieldElement) other).words, zz);

    return new Secp128r1FieldElement(zz);
  }

  @Override
  public final BigInteger toBigInteger() {
    final int[] x = words;
    final byte[] bb = new byte[16];
    // Word i goes big-endian at byte offset (3 - i) * 4, so word 0 fills bytes 12 to 15 and word 3
    // fills bytes 0 to 3. Zero words are skipped because the new array already holds zeros.
    for (int i = 0; i < 4; i++) {
      final int w = x[i];
      if (w != 0) {
        IntPacker.writeIntBE(bb, w, 3 - i << 2);
      }
    }

    return new BigInteger(1, bb);
  }

  @Override
  public final FieldElement2 addOne() {
    final int[] zz = new int[4];
    final int carry = FieldElementCodec.increment(4, words, zz);
    // Reduce when the increment overflowed or reached the modulus.
    final boolean needsRrduction = (carry != 0) || (zz[3] >>> 1 >= 0x7ffffffe && BigIntMath.isGreaterOrEqual(zz, Secp128r1Field.PRIME_WORDS));
    // zz[3] >>> 1 >= 0x7ffffffe holds only when the top word is at least 0xFFFFFFFC, so the full
    // comparison runs only near the prime. subtractModulus works modulo 2^128, which also covers a
    // carried-out sum. For example, prime minus one plus one gives the prime itself, the
    // comparison holds, and the result is zero.
    if (needsRrduction) {
      Secp128r1Field.subtractModulus(zz);
    }

    return new Secp128r1FieldElement(zz);
  }

}
