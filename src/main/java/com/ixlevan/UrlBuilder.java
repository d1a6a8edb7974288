/*
 * Joins a base URL, a path and an optional extra segment with single slashes. A fixed table suffix
 * is appended only when the extra segment is present.
 */
package com.ixlevan;

import app.nativebridge.StringTable;

public final class UrlBuilder {

    public static String buildUrl(String baseUrl, String path, String extra) {
        StringBuilder stringBuilder;
        if (extra == null || extra.isEmpty()) {
            stringBuilder = new StringBuilder(baseUrl);
            // A slash is added only when the base lacks one, so base "a" and path "p" give "a/p".
            if (!baseUrl.endsWith("/")) {
                stringBuilder.append('/');
            }
            stringBuilder.append(path);
            return stringBuilder.toString();
        }

        StringBuilder baseBuilder = new StringBuilder(baseUrl);
        if (!baseUrl.endsWith("/")) {
            baseBuilder.append('/');
        }
        baseBuilder.append(path);

        // With extra "e" this yields base/path/e/ followed by the suffix, and each slash is added
        // only if the text does not already end in one.
        StringBuilder result = new StringBuilder(baseBuilder.toString());
        ensureTrailingSlash(result);
        result.append(extra);
        ensureTrailingSlash(result);
        result.append(StringTable.lookup(710));

        return result.toString();
    }

    /**
     * Adds '/' when the builder is empty or does not end in one, and returns the same builder.
     */
    public static StringBuilder ensureTrailingSlash(StringBuilder sb) {
        if (sb.length() == 0 || sb.charAt(sb.length() - 1) != '/') {
            sb.append('/');
        }
        return sb;
    }
}
