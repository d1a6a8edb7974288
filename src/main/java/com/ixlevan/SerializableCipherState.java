/*
 * Holds the state of a parameterised cipher: a counter, four block-sized seeds and a BlobHeader,
 * all validated together in the constructor from a Builder. serialize writes the counter as
 * fixed-width big-endian bytes, then seeds A to D in order, then the Java-serialized BlobHeader.
 * It does all of this under the instance lock.
 */
package com.ixlevan;

import app.nativebridge.StringTable;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public final class SerializableCipherState extends NamedParameter implements Encodable {

    /**
     * Volatile, so reads outside the lock see the latest reference.
     */
    public volatile BlobHeader state;
    public final CipherParams params;
    public volatile long counter;

    public final byte[] seedA;
    public final byte[] seedB;
    public final byte[] seedC;
    public final byte[] seedD;

    public SerializableCipherState(Builder builder) {
        super(Builder.getParams(builder).getName(), true);
        this.params = Builder.getParams(builder);
        if (this.params == null) {
            throw new NullPointerException(StringTable.lookup(673));
        }

        int blockSize = this.params.getBlockSize();
        // Starts from the builder's offset, not from its counter field.
        this.counter = Builder.getOffset(builder);

        // Each supplied seed must be exactly blockSize bytes. A missing seed becomes a zero-filled
        // array of that size, so blockSize 16 gives 16 zero bytes.
        byte[] a = Builder.getSeedA(builder);
        if (a != null && a.length != blockSize) {
            throw new IllegalArgumentException(StringTable.lookup(668));
        }
        this.seedA = a != null ? a : new byte[blockSize];

        byte[] b = Builder.getSeedB(builder);
        if (b != null && b.length != blockSize) {
            throw new IllegalArgumentException(StringTable.lookup(669));
        }
        this.seedB = b != null ? b : new byte[blockSize];

        byte[] c = Builder.getSeedC(builder);
        if (c != null && c.length != blockSize) {
            throw new IllegalArgumentException(StringTable.lookup(670));
        }
        this.seedC = c != null ? c : new byte[blockSize];

        byte[] d = Builder.getSeedD(builder);
        if (d != null && d.length != blockSize) {
            throw new IllegalArgumentException(StringTable.lookup(671));
        }
        this.seedD = d != null ? d : new byte[blockSize];

        // A builder-supplied state is taken as is. Otherwise a state is built from params, the
        // offset and seeds C and A, but only when the offset fits in the maximum counter bits and
        // both seeds were given. In every other case it is built from the builder counter plus
        // one, so the default -1 gives 0.
        BlobHeader secureSecret = Builder.getState(builder);
        if (secureSecret != null) {
            this.state = secureSecret;
        } else {
            long builderState = Builder.getOffset(builder);
            if (ByteUtils.fitsBits(this.params.getMaxCounterBits(), builderState)
                    && c != null && a != null) {
                this.state = new BlobHeader(this.params, Builder.getOffset(builder),
                        c, a);
            } else {
                this.state = new BlobHeader(Builder.getCounter(builder) + 1);
            }
        }
        // An explicit counter of zero or more must equal the state's counter; the default -1 skips
        // this check.
        if (Builder.getCounter(builder) >= 0L
                && Builder.getCounter(builder) != this.state.getCounter()) {
            throw new IllegalArgumentException(StringTable.lookup(672));
        }
    }

    @Override
    public byte[] getEncoded() throws IOException {
        // serialize takes the same lock again, which Java monitors allow.
        synchronized (this) {
            return serialize();
        }
    }

    public byte[] serialize() {
        String prefix = StringTable.lookup(674);
        synchronized (this) {
            CipherParams params = this.params;
            int bs = params.blockInfo.unitSize;
            // The counter takes ceil(bitLength / 8) bytes, followed by four seed slots of bs bytes
            // each. For example, bitLength 20 and bs 16 give 3 + 64 = 67 bytes before the
            // serialized state.
            int keyMaterialBytes = (params.bitLength + 7) / 8;
            byte[] result = new byte[keyMaterialBytes + bs + bs + bs + bs];

            // Big-endian counter in the leading bytes
            long ctrValue = this.counter;
            byte[] counterBytes = new byte[keyMaterialBytes];
            // Fills from the last byte backwards, so counter 0x012345 in 3 bytes becomes 01 23 45;
            // any bits beyond the width are dropped.
            for (int i = keyMaterialBytes - 1; i >= 0; --i) {
                counterBytes[i] = (byte) ctrValue;
                ctrValue >>>= 8;
            }

            ByteUtils.copyInto(0, result, counterBytes);
            ByteUtils.copyInto(keyMaterialBytes, result, this.seedA);
            ByteUtils.copyInto(keyMaterialBytes + bs, result, this.seedB);
            ByteUtils.copyInto(keyMaterialBytes + bs + bs, result, this.seedC);
            ByteUtils.copyInto(keyMaterialBytes + bs + bs + bs, result, this.seedD);

            try {
                BlobHeader snapshot = this.state;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(baos);
                oos.writeObject(snapshot);
                oos.flush();
                return ArrayUtils.concat(result, baos.toByteArray());
            } catch (IOException e) {
                // The IOException is rethrown unchecked, with the table prefix and the cause's
                // message.
                throw new IllegalStateException(
                        new StringBuilder(prefix).append(e.getMessage()).toString(), e);
            }
        }
    }

    public static final class Builder {

        /**
         * -1 means unset; see the constructor's counter check.
         */
        public long counter = -1;
        public final CipherParams params;
        public long offset = 0;
        /**
         * A seed left null becomes a zero-filled array of the block size.
         */
        public byte[] seedA = null;
        public byte[] seedB = null;
        public byte[] seedC = null;
        public byte[] seedD = null;
        public BlobHeader state = null;

        public Builder(CipherParams params) {
            this.params = params;
        }

        public static byte[] getSeedA(Builder builder) {
            return builder.seedA;
        }

        public static long getOffset(Builder builder) {
            return builder.offset;
        }

        public static BlobHeader getState(Builder builder) {
            return builder.state;
        }

        public static byte[] getSeedB(Builder builder) {
            return builder.seedB;
        }

        public static byte[] getSeedC(Builder builder) {
            return builder.seedC;
        }

        public static byte[] getSeedD(Builder builder) {
            return builder.seedD;
        }

        public static CipherParams getParams(Builder builder) {
            return builder.params;
        }

        public static long getCounter(Builder builder) {
            return builder.counter;
        }
    }
}
