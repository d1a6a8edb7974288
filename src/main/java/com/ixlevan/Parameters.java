/*
 * A PackedRecord that adds three int words, copies them from a Builder, and serialises the record
 * into a fixed 32-byte layout. The inherited head, long, mid and tail words take offsets 0, 4, 12
 * and 28. The three new words take 16, 20 and 24, so every byte is written exactly once.
 */
package com.ixlevan;

public final class Parameters extends PackedRecord {
  public final int word0;

  public final int word1;

  public final int word2;

  public Parameters(Builder name) {
    super(name);
    int word0 = Builder.getWord0(name);
    this.word0 = word0;
    int word1 = Builder.getWord1(name);
    this.word1 = word1;
    int word2 = Builder.getWord2(name);
    this.word2 = word2;
  }

  // Packs all fields into a 32-byte record.
  @Override
  public final byte[] toBytes() {
    byte[] bytes = new byte[32];
    IntPacker.putInt(bytes, headWord, 0);
    // putLong takes the offset first and the array last, the reverse of putInt's argument order;
    // the long fills bytes 4 to 11.
    IntPacker.putLong(4, longWord, bytes);
    IntPacker.putInt(bytes, midWord, 12);
    IntPacker.putInt(bytes, tailWord, 28);
    IntPacker.putInt(bytes, word0, 16);
    IntPacker.putInt(bytes, word1, 20);
    IntPacker.putInt(bytes, word2, 24);
    return bytes;
  }

  public static final class Builder extends PackedRecord.Builder<Builder> {
    public int word0 = 0;

    public int word1 = 0;

    public int word2 = 0;

    public Builder() {
      // A new builder passes 0 to the base builder, and all three words start at 0 until set.
      super(0);
    }

    /**
     * Static accessors that the Parameters constructor uses to read the builder's words.
     */
    public static int getWord2(Builder builder) {
      return builder.word2;
    }

    public static int getWord1(Builder builder) {
      return builder.word1;
    }

    public static int getWord0(Builder builder) {
      return builder.word0;
    }

    public final PackedRecord build() {
      return new Parameters(this);
    }
  }
}
