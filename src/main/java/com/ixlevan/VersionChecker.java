package com.ixlevan;

import app.nativebridge.StringTable;

/**
 * Compares version strings by their major and minor numbers.
 */
public final class VersionChecker {

    /**
     * Checks whether the major.minor part of the given version is at least that of the
     * version held in the string table.
     * @param version A version string.
     * @return Whether the given version is at least the required one.
     */
    public final static boolean isSupportedVersion(final String version) {
        final String delimiter = StringTable.a(3227);
        final String[] versionSplit = version.split(delimiter);
        final String[] supportedVersions = StringTable.a(3228).split(delimiter);

        return Integer.parseInt(versionSplit[0]) > Integer.parseInt(supportedVersions[0])
                || (Integer.parseInt(versionSplit[0]) == Integer.parseInt(supportedVersions[0])
                && Integer.parseInt(versionSplit[1]) >= Integer.parseInt(supportedVersions[1]));
    }
}
