/*
 * Holds a byte array whose length must match the length the given type requires. The array is
 * stored through ArrayUtils.copyBytes.
 */
package com.ixlevan;

public final class TypedBytes2 extends ParamsBase {
   public final int type;
   public final byte[] bytes;

   public TypedBytes2(int type, byte[] data) {
      // A null array throws NullPointerException here; a wrong length throws
      // IllegalArgumentException.
      if(data.length != ByteLengths.lengthOf(type)) {
         throw new IllegalArgumentException(app.nativebridge.StringTable.get(7877));
      } else {
         this.type = type;
         byte[] copy = ArrayUtils.copyBytes(data);
         this.bytes = copy;
      }
   }
}
