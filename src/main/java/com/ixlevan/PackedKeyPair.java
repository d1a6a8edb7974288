/*
 * Holds a key pair as two byte arrays of CipherParams.getSize() bytes each, plus an int index. The
 * constructor takes either a packed seed or separate private and public arrays, and fills any
 * missing array with zeros. encodeBytes writes the packed layout again: the index as a 4-byte
 * prefix only when it is nonzero, then the left half, then the right half. Builder only carries
 * the inputs, and a seed takes precedence over the separate arrays.
 */
package com.ixlevan;

import java.io.IOException;

import app.nativebridge.StringTable;

public final class PackedKeyPair extends NamedParameter implements Encodable {
    public final int index;
    public final byte[] leftHalf;
    public final CipherParams params;
    public final byte[] rightHalf;

    public PackedKeyPair(Builder builder) {
        super(Builder.getParams(builder).getDigest(), false);
        this.params = Builder.getParams(builder);
        if (this.params == null) {
            throw new NullPointerException(StringTable.decode(5891));
        }
        int size = this.params.getSize();
        byte[] seed = Builder.getSeed(builder);
        if (seed != null) {
            // Example with size 32: a 64-byte seed gives index 0 and halves from offsets 0 and 32.
            // A 68-byte seed reads the index from bytes 0 to 3, with halves from offsets 4 and 36.
            // Any other length is rejected.
            if (seed.length == size + size) {
                this.index = 0;
                this.leftHalf = ByteUtils.copyRange(seed, 0, size);
                this.rightHalf = ByteUtils.copyRange(seed, size, size);
            } else {
                // layout with a leading 4-byte index
                int offset = size + 4;
                if (seed.length != offset + size) {
                    throw new IllegalArgumentException(StringTable.decode(5888));
                }
                this.index = IntPacker.readInt(0, seed);
                this.leftHalf = ByteUtils.copyRange(seed, 4, size);
                this.rightHalf = ByteUtils.copyRange(seed, offset, size);
            }
        } else {
            // Without a seed, the index comes from the params' number OID when there is one,
            // otherwise 0.
            if (this.params.getNumber() != null) {
                this.index = this.params.getNumber().getOid();
            } else {
                this.index = 0;
            }
            byte[] privateKey = Builder.getPrivateKey(builder);
            if (privateKey != null) {
                if (privateKey.length != size) {
                    throw new IllegalArgumentException(StringTable.decode(5889));
                }
                // The caller's arrays are kept without a copy.
                this.leftHalf = privateKey;
            } else {
                this.leftHalf = new byte[size];
            }
            byte[] publicKey = Builder.getPublicKey(builder);
            if (publicKey != null) {
                if (publicKey.length != size) {
                    throw new IllegalArgumentException(StringTable.decode(5890));
                }
                this.rightHalf = publicKey;
            } else {
                this.rightHalf = new byte[size];
            }
        }
    }

    @Override
    public final byte[] getEncoded() throws IOException {
        return encodeBytes();
    }

    public final byte[] encodeBytes() {
        byte[] bArr;
        int i = 0;
        int i2 = this.params.getSize();
        // An index of 0 drops the prefix, so a 68-byte seed whose index field is 0 encodes back as
        // 64 bytes.
        if (this.index != 0) {
            bArr = new byte[(4 + i2) + i2];
            IntPacker.writeInt(bArr, this.index, 0);
            i = 4;
        } else {
            bArr = new byte[(i2 + i2)];
        }
        ByteUtils.copyInto(i, bArr, this.leftHalf);
        ByteUtils.copyInto(i + i2, bArr, this.rightHalf);
        return bArr;
    }

    /**
     * Public fields that the caller sets directly; the static getters are what the PackedKeyPair
     * constructor reads.
     */
    public static final class Builder {
        public byte[] privateKey = null;
        public byte[] publicKey = null;
        public byte[] seed = null;
        public final CipherParams params;

        public Builder(CipherParams params) {
            this.params = params;
        }

        public static byte[] getPrivateKey(Builder builder) {
            return builder.privateKey;
        }

        public static byte[] getSeed(Builder builder) {
            return builder.seed;
        }

        public static byte[] getPublicKey(Builder builder) {
            return builder.publicKey;
        }

        public static CipherParams getParams(Builder builder) {
            return builder.params;
        }
    }
}
