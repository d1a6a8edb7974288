/*
 * Feeds bytes to a processor that works on 4-byte blocks, which subclasses supply through
 * processBlock. The class buffers partial blocks across calls, so processBlock always gets a whole
 * block: either from this buffer at offset 0 or straight from the caller's array. byteCount totals
 * every accepted byte. copyFrom duplicates the buffered state, so a digest can be forked
 * mid-stream and both copies continue identically.
 */
package com.ixlevan;

public abstract class BufferedDigest implements Digest2, CopyableDigest
{
    public final byte[] buffer = new byte[4];
    public int bufferOffset = 0;
    public long byteCount;

    public BufferedDigest()
    {
    }

    public BufferedDigest(BufferedDigest other)
    {
        this.copyFrom(other);
    }

    public final void copyFrom(BufferedDigest other)
    {
        // The whole 4-byte buffer is copied, including stale bytes past bufferOffset; only the
        // first bufferOffset bytes are meaningful.
        System.arraycopy(other.buffer, 0, this.buffer, 0, other.buffer.length);
        this.bufferOffset = other.bufferOffset;
        this.byteCount = other.byteCount;
    }

    @Override
    public final void update(byte[] in, int inOff, int len)
    {
        int processed = 0;
        // A negative len is treated as zero, so nothing is read and byteCount is unchanged.
        int count = Math.max(0, len);
        // Tops up a partially filled buffer first. Example: with bufferOffset 3 and len 6, one
        // byte completes the buffer and it is processed, giving processed 1; blockEnd is (5 & ~3)
        // + 1 = 5, so bytes 1..4 form one direct block and byte 5 is buffered, leaving
        // bufferOffset 1.
        if (this.bufferOffset != 0)
        {
            int i = 0;
            while (true)
            {
                if (i >= count)
                {
                    processed = i;
                    break;
                }
                byte[] buf = this.buffer;
                int offset = this.bufferOffset;
                int next = this.bufferOffset = offset + 1;
                processed = i + 1;
                buf[offset] = in[i + inOff];
                if (next == 4)
                {
                    this.processBlock(0, buf);
                    this.bufferOffset = 0;
                    break;
                }

                i = processed;
            }
        }

        // Whole 4-byte blocks go straight from the input
        int blockEnd = (count - processed & ~3) + processed;
        for (; processed < blockEnd; processed += 4)
        {
            this.processBlock(inOff + processed, in);
        }

        // This tail only runs when bufferOffset is 0. If the top-up loop ran out of input,
        // processed already equals count, so fewer than 4 bytes ever land in the buffer here.
        for (; processed < count; processed++)
        {
            this.buffer[this.bufferOffset++] = in[processed + inOff];
        }

        this.byteCount += (long) count;
    }

    @Override
    public final void updateByte(byte in)
    {
        byte[] buf = this.buffer;
        int offset = this.bufferOffset;
        this.bufferOffset = offset + 1;
        buf[offset] = in;
        if (this.bufferOffset == buf.length)
        {
            this.processBlock(0, buf);
            this.bufferOffset = 0;
        }

        this.byteCount++;
    }

    public abstract void processBlock(int offset, byte[] in);

}
