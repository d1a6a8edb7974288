package com.ixlevan;

/**
 * A fixed-layout record of words: a head word, a long word, a middle word (the record's kind,
 * fixed by its builder) and a tail word; each subclass packs its own words between them.
 */
public abstract class PackedRecord {
    public final int headWord;
    public final long longWord;
    public final int midWord;
    public final int tailWord;

    public PackedRecord(Builder builder) {
        this.headWord = builder.headWord;
        this.longWord = builder.longWord;
        this.midWord = builder.midWord;
        this.tailWord = builder.tailWord;
    }

    public abstract byte[] toBytes();

    public abstract static class Builder<T extends Builder> {
        public int headWord = 0;
        public long longWord = 0L;
        public final int midWord;
        public int tailWord = 0;

        public Builder(int midWord) {
            this.midWord = midWord;
        }

        public abstract PackedRecord build();
    }
}
