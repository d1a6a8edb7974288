/*
 * Key material, built from a byte count and encryption and authentication secrets, tagged with an
 * integer index.
 */
package com.ixlevan;

public final class IndexedBlock extends KeyMaterial{
    public final int index;

    public IndexedBlock(int byteCount,
                 int index,
                 byte[] encSecret,
                 byte[] authSecret) {
        super(byteCount, encSecret, authSecret);

        this.index = index;
    }
}
