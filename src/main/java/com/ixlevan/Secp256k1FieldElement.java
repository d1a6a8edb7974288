/*
 * Element of the secp256k1 prime field, stored as eight 32-bit limbs with limbs[7] the most
 * significant, as the overflow tests show. Each operation writes into freshly allocated arrays and
 * returns a new element, so existing elements are not changed. Sums and doublings are reduced
 * inline, while products and squares go through 16-limb wide buffers reduced by Secp256k1Field.
 * The prime is 2^256 − 2^32 − 977, so the correction from 977 replaces a subtraction of p.
 */
package com.ixlevan;

import java.math.BigInteger;

public final class Secp256k1FieldElement extends FieldElement2.PrimeFieldElement {
   /**
    * Used for range checks in the BigInteger constructor, for getFieldSize and for hashCode;
    * arithmetic uses Secp256k1Field.PRIME_WORDS instead.
    */
   public static final BigInteger modulus = new BigInteger(1, ByteCodec.decode(app.nativebridge.StringTable.get(7691)));
   public final int[] limbs;

   public BigInteger toBigInteger() {
      return LongArrayOps.toBigInteger(this.limbs);
   }

   public int getFieldSize() {
      return modulus.bitLength();
   }

   public FieldElement2 add(FieldElement2 other) {
      int[] sum = new int[8];
      int[] left = this.limbs;
      int[] right = ((Secp256k1FieldElement)other).limbs;
      int carry = LongArrayOps.add(left, right, sum);
      // The top limb of p is all ones, so a value at or above p must have sum[7] == -1; the full
      // comparison runs only then, or when the addition carried out of 256 bits.
      if (carry != 0 || sum[7] == -1 && LongArrayOps.gte(sum, Secp256k1Field.PRIME_WORDS)) {
         int correction = 0 + 977;
         FieldElementCodec.add33To(8, correction, sum);
      }

      return new Secp256k1FieldElement(sum);
   }

   public FieldElement2 multiply(FieldElement2 other) {
      int[] result = new int[8];
      int[] otherLimbs = ((Secp256k1FieldElement)other).limbs;
      // Only the other operand is normalized first; the product is then written over that
      // normalized copy.
      Secp256k1Field.normalize(otherLimbs, result);
      Secp256k1Field.multiply(result, this.limbs, result);
      return new Secp256k1FieldElement(result);
   }

   /**
    * Same as multiply but without normalizing the other operand first.
    */
   public FieldElement2 multiplyRaw(FieldElement2 other) {
      int[] result = new int[8];
      int[] left = this.limbs;
      int[] right = ((Secp256k1FieldElement)other).limbs;
      Secp256k1Field.multiply(left, right, result);
      return new Secp256k1FieldElement(result);
   }

   public FieldElement2 negate() {
      int[] result = new int[8];
      int[] value = this.limbs;
      // For zero the result is p − p = 0, which keeps zero as zero instead of producing p.
      if (Secp256k1Field.isZeroFlag(value) != 0) {
         int[] prime = Secp256k1Field.PRIME_WORDS;
         LongArrayOps.subtract(prime, prime, result);
      } else {
         int[] prime = Secp256k1Field.PRIME_WORDS;
         LongArrayOps.subtract(prime, value, result);
      }

      return new Secp256k1FieldElement(result);
   }

   public FieldElement2 square() {
      int[] result = new int[8];
      int[] value = this.limbs;
      int[] wide = new int[16];
      LongArrayOps.squareWide(value, wide);
      Secp256k1Field.reduce(wide, result);
      return new Secp256k1FieldElement(result);
   }

   /**
    * The square root is value^((p+1)/4). The result is accepted only if squaring it gives value
    * back, and null is returned for a non-residue. Zero and one are returned as themselves.
    */
   public FieldElement2 sqrt() {
      int[] value = this.limbs;
      if (!LongArrayOps.isZero(value) && !LongArrayOps.isOne(value)) {
         // addition chain for the exponent (p + 1) / 4
         int[] x2 = new int[8];
         int[] wide = new int[16];
         LongArrayOps.squareWide(value, wide);
         Secp256k1Field.reduce(wide, x2);
         wide = new int[16];
         LongArrayOps.multiplyWide(x2, value, wide);
         Secp256k1Field.reduce(wide, x2);
         int[] x3 = new int[8];
         wide = new int[16];
         LongArrayOps.squareWide(x2, wide);
         Secp256k1Field.reduce(wide, x3);
         wide = new int[16];
         LongArrayOps.multiplyWide(x3, value, wide);
         Secp256k1Field.reduce(wide, x3);
         int[] acc = new int[8];
         Secp256k1Field.squareN(3, x3, acc);
         wide = new int[16];
         LongArrayOps.multiplyWide(acc, x3, wide);
         Secp256k1Field.reduce(wide, acc);
         Secp256k1Field.squareN(3, acc, acc);
         wide = new int[16];
         LongArrayOps.multiplyWide(acc, x3, wide);
         Secp256k1Field.reduce(wide, acc);
         Secp256k1Field.squareN(2, acc, acc);
         wide = new int[16];
         LongArrayOps.multiplyWide(acc, x2, wide);
         Secp256k1Field.reduce(wide, acc);
         int[] x22 = new int[8];
         Secp256k1Field.squareN(11, acc, x22);
         wide = new int[16];
         LongArrayOps.multiplyWide(x22, acc, wide);
         Secp256k1Field.reduce(wide, x22);
         Secp256k1Field.squareN(22, x22, acc);
         wide = new int[16];
         LongArrayOps.multiplyWide(acc, x22, wide);
         Secp256k1Field.reduce(wide, acc);
         int[] x88 = new int[8];
         Secp256k1Field.squareN(44, acc, x88);
         wide = new int[16];
         LongArrayOps.multiplyWide(x88, acc, wide);
         Secp256k1Field.reduce(wide, x88);
         int[] x176 = new int[8];
         Secp256k1Field.squareN(88, x88, x176);
         wide = new int[16];
         LongArrayOps.multiplyWide(x176, x88, wide);
         Secp256k1Field.reduce(wide, x176);
         Secp256k1Field.squareN(44, x176, x88);
         wide = new int[16];
         LongArrayOps.multiplyWide(x88, acc, wide);
         Secp256k1Field.reduce(wide, x88);
         Secp256k1Field.squareN(3, x88, acc);
         wide = new int[16];
         LongArrayOps.multiplyWide(acc, x3, wide);
         Secp256k1Field.reduce(wide, acc);
         Secp256k1Field.squareN(23, acc, acc);
         wide = new int[16];
         LongArrayOps.multiplyWide(acc, x22, wide);
         Secp256k1Field.reduce(wide, acc);
         Secp256k1Field.squareN(6, acc, acc);
         wide = new int[16];
         LongArrayOps.multiplyWide(acc, x2, wide);
         Secp256k1Field.reduce(wide, acc);
         Secp256k1Field.squareN(2, acc, acc);
         wide = new int[16];
         LongArrayOps.squareWide(acc, wide);
         // The candidate's square is written into x2, which is no longer needed, for the
         // comparison.
         Secp256k1Field.reduce(wide, x2);
         return LongArrayOps.areEqual(value, x2)?new Secp256k1FieldElement(acc):null;
      } else {
         return this;
      }
   }

   public FieldElement2 subtract(FieldElement2 other) {
      int[] result = new int[8];
      int[] left = this.limbs;
      int[] right = ((Secp256k1FieldElement)other).limbs;
      Secp256k1Field.subtract(left, right, result);
      return new Secp256k1FieldElement(result);
   }

   public FieldElement2 reduce() {
      int[] result = new int[8];
      Secp256k1Field.normalize(this.limbs, result);
      return new Secp256k1FieldElement(result);
   }

   /**
    * Inverse modulo PRIME_WORDS; divide relies on it.
    */
   public FieldElement2 invert() {
      int[] result = new int[8];
      ModularInverse.computeInverse(Secp256k1Field.PRIME_WORDS, this.limbs, result);
      return new Secp256k1FieldElement(result);
   }

   public FieldElement2 divide(FieldElement2 other) {
      return multiply(other.invert());
   }

   public FieldElement2 addOne() {
      int[] result = new int[8];
      int carry = FieldElementCodec.increment(8, this.limbs, result);
      // Same overflow and ≥ p test as add, applied after adding one.
      if (carry != 0 || result[7] == -1 && LongArrayOps.gte(result, Secp256k1Field.PRIME_WORDS)) {
         FieldElementCodec.add33To(8, 977, result);
      }

      return new Secp256k1FieldElement(result);
   }

   public FieldElement2 twice() {
      int[] result = new int[8];
      int[] value = this.limbs;
      // Doubling by a one-bit left shift; the carry out of the top limb triggers the same 977
      // correction.
      int carry = FieldElementCodec.shiftLeftOneInto(8, 0, value, result);
      if (carry != 0 || result[7] == -1 && LongArrayOps.gte(result, Secp256k1Field.PRIME_WORDS)) {
         int correction = 0 + 977;
         FieldElementCodec.add33To(8, correction, result);
      }

      return new Secp256k1FieldElement(result);
   }

   public boolean isZero() {
      return LongArrayOps.isZero(this.limbs);
   }

   public boolean isOne() {
      return LongArrayOps.isOne(this.limbs);
   }

   public boolean isOdd() {
      // Parity of the stored limbs, so it is meaningful only for a reduced value.
      return LongArrayOps.lowestBit(this.limbs) == 1;
   }

   public boolean equals(Object other) {
      boolean equal;
      if(this != other) {
         if(other instanceof Secp256k1FieldElement) {
            Secp256k1FieldElement element = (Secp256k1FieldElement)other;
            int[] left = this.limbs;
            int[] right = element.limbs;
            // Compares the limbs directly, so two elements are equal only when their stored words
            // are identical.
            if(LongArrayOps.areEqual(left, right)) {
               equal = true;
            } else {
               equal = false;
            }
         } else {
            equal = false;
         }
      } else {
         equal = true;
      }

      return equal;
   }

   public int hashCode() {
      BigInteger mod = modulus;
      int modulusHash = mod.hashCode();
      int limbCount = 8;
      int[] value = this.limbs;
      int limbsHash = ArrayUtils.hashWithSeed(limbCount, value);
      // The modulus hash is the same for every instance, so equal limb arrays give equal hashes,
      // as equals requires.
      return modulusHash ^ limbsHash;
   }

   public Secp256k1FieldElement(BigInteger value) {
      // Accepts only 0 ≤ value < modulus; passing the modulus itself, or a negative value, throws.
      if(value != null && value.signum() >= 0 && value.compareTo(modulus) < 0) {
         int[] converted = Secp256k1Field.fromBigInteger(value);
         this.limbs = converted;
      } else {
         throw new IllegalArgumentException(app.nativebridge.StringTable.get(7692));
      }
   }

   public Secp256k1FieldElement(int[] limbs) {
      // Keeps the caller's array, so the caller must not modify it afterwards.
      this.limbs = limbs;
   }

   public Secp256k1FieldElement() {
      int[] zero = LongArrayOps.create();
      this.limbs = zero;
   }
}
