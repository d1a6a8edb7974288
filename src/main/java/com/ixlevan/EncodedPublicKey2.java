/*
 * Wraps a public key decoded from a PublicKeyInfo structure as a JCA PublicKey, keeping the
 * decoded parameters in delegate. The encoding is rebuilt from delegate whenever it is asked for,
 * and equality and hashing compare those encodings. Java serialization stores only the encoding;
 * delegate is transient and is decoded again on reading.
 */
package com.ixlevan;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.PublicKey;
import java.util.Arrays;

import app.nativebridge.StringTable;

public final class EncodedPublicKey2 implements PublicKey, Key {
   public transient PublicKeyParams delegate;
   private static final long serialVersionUID = 0L;

   public EncodedPublicKey2(PublicKeyInfo keyInfo) throws IOException {
      this.loadKey(keyInfo);
   }

   /**
    * Reads the byte array written by writeObject and decodes it; a stream holding anything else at
    * that position fails the cast.
    */
   private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
      stream.defaultReadObject();
      this.loadKey(PublicKeyInfo.fromBytes((byte[])stream.readObject()));
   }

   private void writeObject(ObjectOutputStream stream) throws IOException {
      stream.defaultWriteObject();
      stream.writeObject(this.getEncoded());
   }

   @Override
   public final boolean equals(Object obj) {
      // Two keys are equal when their delegates encode to the same bytes; an encoding error makes
      // them unequal, and hashCode then gives -1.
      if (obj == this) {
         return true;
      } else if (!(obj instanceof EncodedPublicKey2)) {
         return false;
      } else {
         EncodedPublicKey2 other = (EncodedPublicKey2)obj;

         try {
            return Arrays.equals(this.delegate.getEncoded(), other.delegate.getEncoded());
         } catch (IOException e) {
            return false;
         }
      }
   }

   @Override
   public final String getAlgorithm() {
      return StringTable.get(989);
   }

   @Override
   public final byte[] getEncoded() {
      try {
         return PublicKeyInfoFactory.createKeyInfo(this.delegate).getEncoded();
      } catch (IOException e) {
         return null;
      }
   }

   @Override
   public final String getFormat() {
      return StringTable.get(990);
   }

   @Override
   public final int hashCode() {
      try {
         return ArrayUtils.hashBytes(this.delegate.getEncoded());
      } catch (IOException e) {
         return -1;
      }
   }

   public final void loadKey(PublicKeyInfo keyInfo) throws IOException {
      this.delegate = (PublicKeyParams)KeyParamsFactory.createKey(keyInfo);
   }

   static {
      StringTable.register(EncodedPublicKey2.class, 272);
   }
}
