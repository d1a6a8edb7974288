/*
 * Multiplies an elliptic-curve point by a scalar using signed-digit recoding. The point's curve
 * supplies the precomputed tables, and the slot state's mode picks the recoding: plain NAF for
 * mode 2 and windowed NAF for 3 to 16. Digits are consumed from the most significant end, with
 * negative digits looked up in the second table.
 */
package com.ixlevan;

import java.math.BigInteger;

public final class ScalarMultiplier
    extends PointMultiplier {

  @Override
  public final ECPoint2 pow(ECPoint2 p, final BigInteger k) {
    final int width = CurvePointValidator.windowSize(k.bitLength(), 16,
        CurvePointValidator.cutoffs);
    final PrecomputeCallback callback = new PrecomputeCallback(
        width, p, p.curve);
    final SlotState info = (SlotState) p.curve.precompute(p, app.nativebridge.StringTable.a(868), callback);

    final ECPoint2[] slots = info.slots;
    final ECPoint2[] pendingSlots = info.pendingSlots;

    // Each word packs a signed digit in its upper 16 bits and a doubling count in its lower 16.
    // This is why bit lengths of 65536 or more are rejected below.
    int[] wnaf;
    if (info.mode == 2) {
      if ((k.bitLength() >>> 16) != 0) {
        throw new IllegalArgumentException(app.nativebridge.StringTable.a(869));
      }
      if (k.signum() == 0) {
        wnaf = CurvePointValidator.emptyDigits;
      } else {
        // NAF digits sit where 3k and k differ. For k = 7, 3k = 21 and 21 xor 7 = 18, with bits 1
        // and 4 set. Bit 1 gives digit -1, since k's bit 1 is set, and the top digit is appended
        // after the loop as +1 with skip 2.
        final BigInteger k3 = k.shiftLeft(1).add(k);
        final int bits = k3.bitLength();
        wnaf = new int[bits >> 1];

        BigInteger diff = k3.xor(k);
        int highSkip = 0;
        int len = 0;
        for (int i = 1, _len = bits - 1; i < _len; ++i) {
          if (!diff.testBit(i)) {
            ++highSkip;
            continue;
          }

          final int digit = k.testBit(i) ? -1 : 1;
          wnaf[len++] = digit << 16 | highSkip;
          highSkip = 1;
          // Skips the next bit, since NAF never places two nonzero digits side by side.
          ++i;
        }
        wnaf[len++] = 1 << 16 | highSkip;

        if (wnaf.length > len) {
          final int[] shortened = new int[len];
          System.arraycopy(wnaf, 0, shortened, 0, len);
          wnaf = shortened;
        }
      }
    } else if (info.mode >= 2 && info.mode <= 16) {
      if ((k.bitLength() >>> 16) != 0) {
        throw new IllegalArgumentException(app.nativebridge.StringTable.a(869));
      }
      if (k.signum() == 0) {
        wnaf = CurvePointValidator.emptyDigits;
      } else {
        final int windowWidth = info.mode;

        wnaf = new int[k.bitLength() / windowWidth + 1];
        int weight = 1 << windowWidth;
        int mask = weight - 1;
        int halfWidth = weight >>> 1;
        BigInteger v = k;
        int len = 0;
        boolean negative = false;
        int i = 0;
        // Each digit is the low windowWidth bits of the shifted value. When that digit falls in
        // the upper half of the window, it is made negative and a carry passes on through the
        // negative flag.
        while (i <= v.bitLength()) {
          if (v.testBit(i) == negative) {
            ++i;
            continue;
          }

          // seek to next nonzero bit of adjusted value
          v = v.shiftRight(i);

          int digit = v.intValue() & mask;
          if (negative) {
            digit++;
          }
          negative = (digit & halfWidth) != 0;
          if (negative) {
            digit -= weight;
          }

          if (len > 0) {
            --i;
          }

          wnaf[len++] = digit << 16 | i;

          i = windowWidth;
        }

        if (wnaf.length > len) {
          int[] shortened = new int[len];
          System.arraycopy(wnaf, 0, shortened, 0, len);
          wnaf = shortened;
        }
      }
    } else {
      throw new IllegalArgumentException(app.nativebridge.StringTable.a(870));
    }

    ECPoint2 newQ = p.curve.getInfinity();
    int remaining = wnaf.length;
    if (remaining > 1) {
      final int wi = wnaf[--remaining];
      final int digit = wi >> 16;
      int shift = wi & 0xffff;

      final int absDigit = Math.abs(digit);
      final ECPoint2[] table = digit < 0 ? pendingSlots : slots;

      final ECPoint2 addend;
      // A small top digit, one where four times it stays below 2^mode, is built from two table
      // entries, and its doubling count is reduced by scale.
      if ((absDigit << 2) < (1 << info.mode)) {
        int lowestIndex = Integer.numberOfLeadingZeros(absDigit);
        final int scale = info.mode - (32 - lowestIndex);
        final int lowBits = absDigit ^ (1 << (31 - lowestIndex));
        final int index = (1 << (info.mode - 1)) - 1;
        final ECPoint2 hiPoint = table[(index >>> 1)];
        final ECPoint2 loPoint = table[(lowBits << scale) + 1 >>> 1];
        addend = hiPoint.add(loPoint);
        shift -= scale;
      } else {
        /*
         * The table holds odd multiples only, each at half its value.
         */
        addend = table[(absDigit >>> 1)];
      }

      newQ = addend.timesPow2(shift);
    }

    // The remaining words run down to index 0, each combining the running point with a table entry
    // before applying its doublings.
    while (remaining > 0) {
      final int wi = wnaf[--remaining];
      final int digit = wi >> 16;
      newQ = newQ.twicePlus(
          (digit < 0 ? pendingSlots : slots)[(Math.abs(digit) >>> 1)]).timesPow2(
          wi & 0xffff);
    }

    return newQ;
  }
}
