/*
 * Constant-time lookup of precomputed points for the sect409k1 curve. The table holds count
 * entries of fourteen longs, seven words of x followed by seven of y. createElement scans all
 * entries and masks in only the requested one, then wraps the result in an EcPointJacobian with
 * the curve's shared z values. getFieldSize returns the entry count.
 */
package com.ixlevan;

public final class Sect409k1LookupTable extends FieldFactory {
   public final Sect409k1Curve curve;
   public final int count;
   public final long[] table;

   public Sect409k1LookupTable(Sect409k1Curve curve, int count, long[] table) {
      this.curve = curve;
      this.count = count;
      this.table = table;
   }

   public ECPoint2 createElement(int index) {
      long[] x = new long[7];
      long[] y = new long[7];
      int offset = 0;

      // An index of count or more matches no entry, so both coordinates stay zero.
      for(int entry = 0; entry < this.count; ++entry) {
         // all ones for the requested entry, zero otherwise, so every entry is read
         long mask = (entry ^ index) - 1 >> 31;

         for(int word = 0; word < 7; ++word) {
            long xWord = x[word];
            long[] xTable = this.table;
            int xPosition = offset + word;
            long xEntry = xTable[xPosition];
            long xSelected = xEntry & mask;
            x[word] = xWord ^ xSelected;
            long yWord = y[word];
            long[] yTable = this.table;
            // y starts seven words after x within the same entry.
            int yPosition = offset + 7 + word;
            long yEntry = yTable[yPosition];
            long ySelected = yEntry & mask;
            y[word] = yWord ^ ySelected;
         }

         // Each entry takes fourteen longs, seven for x and seven for y.
         offset += 14;
      }

      Sect409k1Curve curve = this.curve;
      Sect409FieldElement pointX = new Sect409FieldElement(x);
      Sect409FieldElement pointY = new Sect409FieldElement(y);
      FieldElement2[] zs = Sect409k1Curve.basePoints;
      return new EcPointJacobian(curve, pointX, pointY, zs);
   }

   public int getFieldSize() {
      return this.count;
   }
}
