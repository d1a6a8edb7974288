/*
 * Maps mode 1 or 2 to a string-table entry; any other value throws NullPointerException, as throw
 * null does.
 */
package com.ixlevan;

import app.nativebridge.StringTable;

public final class ModeNames {
   public static String describe(int mode) {
      switch(mode) {
      case 1:
         return StringTable.get(986);
      case 2:
         return StringTable.get(987);
      default:
         throw null;
      }
   }
}
