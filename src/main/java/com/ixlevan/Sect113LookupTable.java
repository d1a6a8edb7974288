/*
 * Constant-time lookup of precomputed points for a Sect113 curve. The table packs count entries of
 * four longs each: two words of x followed by two words of y. createElement reads every entry and
 * keeps only the requested one, then builds a BinaryECPoint with the curve's shared base z values.
 * getFieldSize reports the entry count.
 */
package com.ixlevan;

public final class Sect113LookupTable extends FieldFactory {
   public final Sect113Curve curve;
   public final int count;
   public final long[] table;

   public Sect113LookupTable(Sect113Curve curve, int count, long[] table) {
      this.curve = curve;
      this.count = count;
      this.table = table;
   }

   public ECPoint2 createElement(int index) {
      long[] x = new long[2];
      long[] y = new long[2];
      int offset = 0;

      // With index 2, entry 2 gives (0 − 1) >> 31 = −1, which is all ones after widening, and
      // entry 3 gives (1 − 1) >> 31 = 0. XOR-ing the masked words into zeroed arrays therefore
      // leaves exactly entry 2.
      for(int entry = 0; entry < this.count; ++entry) {
         // all ones for the requested entry, zero otherwise, so every entry is read
         long mask = (entry ^ index) - 1 >> 31;

         for(int word = 0; word < 2; ++word) {
            long xWord = x[word];
            long[] xTable = this.table;
            int xPosition = offset + word;
            long xEntry = xTable[xPosition];
            long xSelected = xEntry & mask;
            x[word] = xWord ^ xSelected;
            long yWord = y[word];
            long[] yTable = this.table;
            int yPosition = offset + 2 + word;
            long yEntry = yTable[yPosition];
            long ySelected = yEntry & mask;
            y[word] = yWord ^ ySelected;
         }

         // Each entry takes four longs, two for x and two for y.
         offset += 4;
      }

      Sect113Curve curve = this.curve;
      Sect113FieldElement pointX = new Sect113FieldElement(x);
      Sect113FieldElement pointY = new Sect113FieldElement(y);
      FieldElement2[] zs = Sect113Curve.basePoints;
      return new BinaryECPoint(curve, pointX, pointY, zs);
   }

   public int getFieldSize() {
      return this.count;
   }
}
