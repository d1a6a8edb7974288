package com.ixlevan;

import android.os.Environment;
import android.os.StatFs;

public final class StorageInfo {
    /**
     * Returns the free space available on the data partition.
     *
     * @return free space in megabytes, as a decimal string
     */
    public static String freeStorageBytes() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        // Available bytes are floored to whole MiB: 1000 blocks of 4096 bytes gives 4,096,000
        // bytes, reported as "3".
        long stat = (statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong()) / (1024 * 1024);
        return Long.toString(stat);
    }
}
