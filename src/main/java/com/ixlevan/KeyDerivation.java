/*
 * Derives a key as the root of a binary hash tree built from a salt, a parameter set and info
 * bytes. Node indices start at 1, and node i has children 2i and 2i+1; each leaf hashes the ends
 * of several iterated hash chains. Node values are memoized in a weak map, and getKey wraps the
 * root value in an EncodedKey once. parse and getEncoded read and write the same fields in a fixed
 * binary layout.
 */
package com.ixlevan;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.WeakHashMap;

public final class  KeyDerivation extends AbstractKeyBlob
{
    /**
     * Shared Index keys for 1 to 128, with CACHE[0] left null and CACHE[1] being ONE; being
     * statically reachable, blockCache entries stored under them stay as long as the class is
     * loaded.
     */
    public static final Index ONE = new Index(1);
    public static final Index[] CACHE = new Index[129];

    static
    {
        CACHE[1] = ONE;
        for (int i = 2; i < CACHE.length ;i++)
        {
            CACHE[i] = new Index(i);
        }
    }

    /**
     * Indices below this bound go through getBlock and are memoized; children at or above it are
     * recomputed on every call. A tree height of 3 gives 16.
     */
    public final int                blockLimit;
    public final ParameterSetSpec prf;
    public final SecurityLevel    params;
    public final int                version;
    public final int                iterations;
    public final byte[]            info;
    public final byte[]            salt;
    /**
     * One engine shared by every computeBlock call on this object, recursive ones included, so
     * each call resolves its children before feeding it.
     */
    public final Digest2 digest;

    public EncodedKey        key;
    public final WeakHashMap blockCache;

    public KeyDerivation(
        ParameterSetSpec alg,
        SecurityLevel  config,
        int               version,
        byte[]            salt,
        int               iterations,
        byte[]            info)
    {
        super(true);

        this.prf = alg;
        this.params = config;
        this.version = version;
        this.salt = ArrayUtils.copyBytes(salt);
        this.iterations = iterations;
        this.info = ArrayUtils.copyBytes(info);
        this.blockLimit = 1 << (prf.getTreeHeight() + 1);
        this.blockCache = new WeakHashMap();
        this.digest = OidRegistry.createEngine(prf.getDigestOid());
    }

    /**
     * Accepts an existing instance, returned as is, a DataInputStream read in place, a byte array,
     * or any InputStream read fully and then parsed as bytes; anything else throws
     * IllegalArgumentException.
     */
    public static KeyDerivation parse(Object param)
        throws IOException
    {
        if (param instanceof KeyDerivation)
        {
            return (KeyDerivation)param;
        }

        if (param instanceof DataInputStream)
        {
            DataInputStream d = (DataInputStream)param;
            if (d.readInt() != 0)
            {
                throw new IllegalStateException(app.nativebridge.StringTable.a(7678));
            }
            ParameterSetSpec kdfParams = ParameterSetSpec.PARAMETER_SETS_BY_ID.get(d.readInt());
            SecurityLevel secrecyParams = SecurityLevel.LEVELS_BY_ID.get(d.readInt());
            // The layout holds exactly 16 salt bytes, so getEncoded output parses back only for a
            // 16-byte salt.
            byte[] salt = new byte[16];
            d.readFully(salt);
            int version = d.readInt();
            int iterations = d.readInt();
            int infoLen = d.readInt();
            // A negative length, or one larger than what the stream reports as available, is
            // rejected before the info array is allocated.
            if (infoLen < 0)
            {
                throw new IllegalStateException(app.nativebridge.StringTable.a(7677));
            }
            if (infoLen > d.available())
            {
                throw new IOException(app.nativebridge.StringTable.a(7676) + d.available());
            }

            byte[] info = new byte[infoLen];
            d.readFully(info);
            return new KeyDerivation(
                kdfParams, secrecyParams, version, salt, iterations, info
            );
        }
        if (param instanceof byte[])
        {
            DataInputStream d = null;
            try
            {
                d = new DataInputStream(new ByteArrayInputStream((byte[])param));
                return parse(d);
            }
            finally
            {
                if (d != null) d.close();
            }
        }
        if (param instanceof InputStream)
        {
            return parse(StreamUtils.readAll((InputStream)param));
        }
        throw new IllegalArgumentException(app.nativebridge.StringTable.a(7679) + param);
    }


    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        KeyDerivation that = (KeyDerivation)o;

        if (version != that.version)
        {
            return false;
        }
        if (iterations != that.iterations)
        {
            return false;
        }
        if (!Arrays.equals(salt, that.salt))
        {
            return false;
        }
        if (prf != null ? !prf.equals(that.prf) : that.prf != null)
        {
            return false;
        }
        if (params != null ? !params.equals(that.params) : that.params != null)
        {
            return false;
        }
        if (!Arrays.equals(info, that.info))
        {
            return false;
        }
        // The key is derived lazily, so it is only compared when both sides have it.
        if (key != null && that.key != null)
        {
            return key.equals(that.key);
        }
        return true;

    }

    /**
     * Writes the fields in the order parse reads them: zero marker, parameter-set id, level id,
     * salt, version, iterations, info length, info; the derived key is left out.
     */
    @Override
    public byte[] getEncoded() throws IOException
    {
        ByteWriter writer = new ByteWriter()
            .writeInt(0)
            .writeInt(prf.id)
            .writeInt(params.id);
        try { writer.buffer.write(salt); } catch (Exception e) { throw new RuntimeException(e.getMessage(), e); }
        writer = writer
            .writeInt(version)
            .writeInt(iterations)
            .writeInt(info.length);
        try { writer.buffer.write(info); } catch (Exception e) { throw new RuntimeException(e.getMessage(), e); }
        return writer.buffer.toByteArray();
    }

    /**
     * Leaves out the key because equals ignores it whenever either side has not derived it, so
     * including it would split equal objects.
     */
    @Override
    public int hashCode()
    {
        int result = version;
        result = 31 * result + ArrayUtils.hashBytes(salt);
        result = 31 * result + (prf != null ? prf.hashCode() : 0);
        result = 31 * result + (params != null ? params.hashCode() : 0);
        result = 31 * result + iterations;
        result = 31 * result + ArrayUtils.hashBytes(info);
        return result;
    }

    //
    // Computes the node value at the given index: inner nodes hash their two children,
    // indices from the first leaf on are derived from the secret.
    //
    public byte[] computeBlock(int index)
    {
        // With height h, indices 1 to 2^h - 1 are inner nodes; for h = 2, index 3 hashes nodes 6
        // and 7 and index 5 is leaf number 1. Index 0 would name itself as a child.
        int zeroBlocks = 1 << prf.height;
        if (index < zeroBlocks)
        {
            int _k0 = index*2;
            // Children are resolved before the shared digest is touched, because computing them
            // uses that same engine.
            byte[] k0 = (_k0 < blockLimit) ? (_k0 < CACHE.length ? getBlock(CACHE[_k0]) : getBlock(new Index(_k0))) : computeBlock(_k0);
            int _k1 = _k0 + 1;
            byte[] k1 = (_k1 < blockLimit) ? (_k1 < CACHE.length ? getBlock(CACHE[_k1]) : getBlock(new Index(_k1))) : computeBlock(_k0 + 1);
            // Inner-node input: salt, the index as four big-endian bytes, two 0x83 bytes, then the
            // left and right child values.
            byte[] keyAndIv = ArrayUtils.copyBytes(salt);

            digest.update(keyAndIv, 0, keyAndIv.length);
            digest.updateByte((byte)(index>>>24));
            digest.updateByte((byte)(index>>>16));
            digest.updateByte((byte)(index>>> 8));
            digest.updateByte((byte) index);
            digest.updateByte((byte)0x83);
            digest.updateByte((byte)0x83);
            digest.update(k0, 0, k0.length);
            digest.update(k1, 0, k1.length);
            byte[] output = new byte[digest.getDigestLength()];
            digest.doFinal(0, output);
            return output;
        }
        else
        {
            // The outer digest gets salt, index and two 0x82 bytes now and is finished only after
            // the chain digest below, which uses separate engines.
            byte[] prefix = ArrayUtils.copyBytes(salt);
            digest.update(prefix, 0, prefix.length);
            digest.updateByte((byte)(index>>>24));
            digest.updateByte((byte)(index>>>16));
            digest.updateByte((byte)(index>>> 8));
            digest.updateByte((byte) index);
            digest.updateByte((byte)0x82);
            digest.updateByte((byte)0x82);

            byte[] header1 = ArrayUtils.copyBytes(salt);
            final int length = index-zeroBlocks;
            final byte[] header2 = ArrayUtils.copyBytes(info);
            final Digest2 static_header = OidRegistry.createEngine(params.curveIdentifier);
            ByteArrayOutputStream h = new ByteArrayOutputStream();
            try { h.write(header1); } catch (Exception e) { throw new RuntimeException(e.getMessage(), e); }
            h.write((byte)(length>>>24)); h.write((byte)(length>>>16)); h.write((byte)(length>>>8)); h.write((byte)length);
            h.write((byte)0x80); h.write((byte)0x80);
            // With a 16-byte salt, salt, leaf number and the two 0x80 bytes already make 22 bytes,
            // so no padding is added.
            while(h.size() < 22) {
                h.write(0x00);
            }
            byte[] packed = h.toByteArray();

            static_header.update(packed, 0, packed.length);

            final Digest2 block_header = OidRegistry.createEngine(params.curveIdentifier);
            ByteArrayOutputStream h2 = new ByteArrayOutputStream();
            try { h2.write(header1); } catch (Exception e) { throw new RuntimeException(e.getMessage(), e); }
            h2.write((byte)(length>>>24)); h2.write((byte)(length>>>16)); h2.write((byte)(length>>>8)); h2.write((byte)length);

            // Chain buffer with a 16-byte salt: salt in bytes 0 to 15, leaf number in 16 to 19,
            // chain number in 20 and 21, step number in 22, and one digest of chain value from
            // byte 23.
            while(h2.size() < 23 + block_header.getDigestLength()) {
                h2.write(0x00);
            }

            packed = h2.toByteArray();

            final Digest2 hmac = OidRegistry.createEngine(params.curveIdentifier);
            // count1 chains per leaf, dklen bytes kept from each chain end, and outerLimit steps
            // per chain: a multiplier of 4 gives 15 steps, step bytes 0 to 14.
            final int count1 = params.limit;
            final int dklen = params.wordBits;
            final int outerLimit = (1 << params.multiplier) - 1;
            int counter = 0;

            for (int i = 0; i < count1; ++i)
            {
                // counter starts at 0 and is raised after every chain but the last, so at each use
                // it equals i.
                final boolean increaseCounter = ((i < (count1 - 1)) ? true : false);
                if (packed.length < hmac.getDigestLength())
                {
                    throw new IllegalArgumentException(app.nativebridge.StringTable.a(7680));
                }

                // Chain start value: salt, leaf number, two counter bytes, 0xff and the info
                // bytes, hashed into the buffer at offset 23.
                hmac.update(header1, 0, header1.length);
                hmac.updateByte((byte)(length>>>24));
                hmac.updateByte((byte)(length>>>16));
                hmac.updateByte((byte)(length>>>8));
                hmac.updateByte((byte)length);
                hmac.updateByte((byte)(counter>>>8));
                hmac.updateByte((byte)(counter));
                hmac.updateByte((byte)0xff);
                hmac.update(header2, 0, header2.length);
                hmac.doFinal(23, packed);
                if (increaseCounter) {counter++;}
                packed[20] = (byte)(i >>> 8);
                packed[21] = (byte) i;
                // Each step hashes the whole buffer, chain and step numbers included, and
                // overwrites the chain value with the result.
                for (int j = 0; j < outerLimit; ++j)
                {
                    packed[22] = (byte)j;
                    block_header.update(packed, 0, packed.length);
                    block_header.doFinal(23, packed);
                }
                // Only the first dklen bytes of each chain end feed the chain digest, after its
                // 22-byte prefix.
                static_header.update(packed, 23, dklen);
            }

            int hmacSize = static_header.getDigestLength();
            byte[] output = new byte[hmacSize];
            static_header.doFinal(0, output);
            digest.update(output, 0, hmacSize);
            byte[] hash = new byte[digest.getDigestLength()];
            digest.doFinal(0, hash);
            return hash;
        }
    }

    /**
     * Builds the key once from the root node at index 1 and returns the same object afterwards;
     * the lock on this object stops concurrent first calls from building it twice.
     */
    public EncodedKey getKey()
    {
        synchronized (this)
        {
            if (key == null) {
                key = new EncodedKey(prf, params, getBlock(ONE), salt);
            }
            return key;
        }
    }


    /**
     * Computes a missing block while still holding the cache lock, so callers and the shared
     * digest are serialized; the recursion re-enters that lock. An entry under a fresh Index can
     * be dropped once that key is unreachable, and is then recomputed.
     */
    public byte[] getBlock(Index i)
    {
        synchronized(blockCache)
        {
            byte[] b = (byte[])blockCache.get(i);
            if (b != null)
            {
                return b;
            }
            b = computeBlock(i.index);
            blockCache.put(i, b);
            return b;
        }
    }

    /**
     * Int key with value equality and the index as its hash, so a fresh Index finds entries stored
     * under a CACHE instance.
     */
    public static final class Index
    {
        public final int index;

        public Index(int index)
        {
            this.index = index;
        }

        @Override
        public boolean equals(Object o)
        {
            return o instanceof Index && ((Index)o).index == index;
        }

        @Override
        public int hashCode()
        {
            return index;
        }
    }
}
