/*
 * Produces a canonical form of time text before encoding: toCanonical fills in missing time parts
 * and trims trailing fractional zeros. encodeTo and getEncodedLength both call it, so the written
 * bytes and the reported length agree.
 */
package com.ixlevan;

import java.io.IOException;
import app.nativebridge.StringTable;

public final class DerGeneralizedTime extends DerNumericString {
  public DerGeneralizedTime(byte[] string) {
    super(string);
  }

  public byte[] toCanonical() {
    // Only contents ending in 'Z' are rewritten and others come back unchanged; empty contents
    // throw ArrayIndexOutOfBoundsException here.
    if (contents[contents.length - 1] == 'Z') {
      if (this.isDigitAt(10) && this.isDigitAt(11)) {
        if (this.isDigitAt(12) && this.isDigitAt(13)) {
          for (int i = 0; i != contents.length; i++) {
            if (contents[i] != '.') {
              continue;
            }

            // Only a dot at index 14, right after fourteen digits, triggers trimming; a dot
            // elsewhere is skipped and the contents return as they are.
            if (i == 14) {
              int endPos = contents.length - 2;

              // Walks back from the byte before 'Z' over zeros: for ".500Z" with the dot at 14,
              // endPos starts at 17 and stops at 15, so the result keeps ".5Z".
              while (endPos > 0 && contents[endPos] == '0') {
                endPos--;
              }

              // When every fractional digit was zero, the dot is dropped too, so ".000Z" collapses
              // to the fourteen digits followed by 'Z'.
              if (contents[endPos] == '.') {
                byte[] newContent = new byte[endPos + 1];
                System.arraycopy(contents, 0, newContent, 0, endPos);
                newContent[endPos] = 'Z';
                return newContent;
              } else {
                byte[] newContent = new byte[endPos + 2];
                System.arraycopy(contents, 0, newContent, 0, endPos + 1);
                newContent[endPos + 1] = 'Z';
                return newContent;
              }
            }
          }

          return contents;
        } else {
          // Seconds are missing: the trailing 'Z' is overwritten by a three-byte table suffix,
          // giving a result two bytes longer.
          byte[] newContent = new byte[contents.length + 2];
          System.arraycopy(contents, 0, newContent, 0, contents.length - 1);
          byte[] suffix = new byte[3];
          for (int i = 0; i != 3; i++) {
            suffix[i] = (byte) StringTable.get(7131).charAt(i);
          }
          System.arraycopy(suffix, 0, newContent, contents.length - 1, 3);
          return newContent;
        }
      } else {
        byte[] newContent = new byte[contents.length + 4];
        System.arraycopy(contents, 0, newContent, 0, contents.length - 1);
        byte[] suffix = new byte[5];
        for (int i = 0; i != 5; i++) {
          suffix[i] = (byte) StringTable.get(7132).charAt(i);
        }
        System.arraycopy(suffix, 0, newContent, contents.length - 1, 5);
        return newContent;
      }
    } else {
      return contents;
    }
  }

  @Override
  public void encodeTo(ProtoWriter protoWriter, boolean explicit)
      throws IOException {
    protoWriter.writeBytesField(24, explicit, toCanonical());
  }

  @Override
  public int getEncodedLength() {
    int contentsLength = toCanonical().length;
    return 1 + InputSizes.computeInt32Size(contentsLength) + contentsLength;
  }

  @Override
  public EncodableValue asStructured() {
    return this;
  }

  @Override
  public EncodableValue asEncodable() {
    return this;
  }
}
