/*
 * Builds two ASCII lookup tables once, when the class loads. fillRange writes value from start
 * through len inclusive, so len is the last index and not a count. First every code 0 to 127 is
 * given a class in byteData; then each class picks a low byte and a mask that is applied to the
 * character code, and the two are packed into charCategoryTable.
 */
package com.ixlevan;

public final class CharClassTables
{
    public static final byte[] byteCategoryTable;
    
    public static final short[] charCategoryTable;

    public static void fillRange( byte[] data, int start, int len, byte value)
    {
        while (start <= len)
            data[start++] = value;
    }

    static {
        byte[] byteData = new byte[128];
        fillRange(byteData, 0, 15, (byte) 1);
        fillRange(byteData, 16, 31, (byte) 2);
        fillRange(byteData, 32, 63, (byte) 3);
        fillRange(byteData, 64, 65, (byte) 0);
        fillRange(byteData, 66, 95, (byte) 4);
        fillRange(byteData, 96, 96, (byte) 5);
        fillRange(byteData, 97, 108, (byte) 6);
        fillRange(byteData, 109, 109, (byte) 7);
        fillRange(byteData, 110, 111, (byte) 6);
        fillRange(byteData, 112, 112, (byte) 8);
        fillRange(byteData, 113, 115, (byte) 9);
        fillRange(byteData, 116, 116, (byte) 10);
        fillRange(byteData, 117, 127, (byte) 0);
        byteCategoryTable = new byte[112];
        // Every entry defaults to -2 first; the later calls override only their ranges.
        fillRange(byteCategoryTable, 0, 111, (byte) -2);
        fillRange(byteCategoryTable, 8, 11, (byte) -1);
        fillRange(byteCategoryTable, 24, 27, (byte) 0);
        fillRange(byteCategoryTable, 40, 43, (byte) 16);
        fillRange(byteCategoryTable, 58, 59, (byte) 0);
        fillRange(byteCategoryTable, 72, 73, (byte) 0);
        fillRange(byteCategoryTable, 89, 91, (byte) 16);
        fillRange(byteCategoryTable, 104, 104, (byte) 16);
        byte[] categoryArr = new byte[] {0, 0, 0, 0, 31, 15, 15, 15, 7, 7, 7};
        byte[] charByteTable = new byte[] {-2, -2, -2, -2, 0, 48, 16, 64, 80, 32, 96};
        int maxChar = 127;
        charCategoryTable = new short[128];
        int i = 0;
        // For i = 100, class 6 gives 16 | ((15 & 100) << 8) = 16 | (4 << 8) = 1040. Classes 0 to 3
        // give -2, because their mask is 0.
        while (i <= maxChar)
        {
            int idx = byteData[i];
            charCategoryTable[i] = (short)(charByteTable[idx] | ((categoryArr[idx] & i) << 8));
            i++;
        }
    }
}
