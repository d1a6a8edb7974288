package com.ixlevan;

// Maps NetworkInfoProvider's network state (2 mobile, 3 wifi, 4 other) to its switch cases:
// 1 mobile, 2 wifi, 0 for anything else.
public final class NetworkStateMapping {
    public static int map(int networkState) {
        switch (networkState) {
            case 2:
                return 1;
            case 3:
                return 2;
            default:
                return 0;
        }
    }
}
