/*
 * Matches a version string against a pattern fetched from StringTable, anchored at the start of
 * the input, and reads its three groups as integers; format joins them with a separator.
 */
package com.ixlevan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class VersionParser {
    public final Matcher matcher;

    public VersionParser(String version) {
        Pattern pat = Pattern.compile(app.nativebridge.StringTable.a(7545));
        matcher = pat.matcher(version);
        if (!matcher.lookingAt() || matcher.groupCount() != 3) {
            throw new IllegalArgumentException();
        }
    }

    public String format() {
        int major = groupValue(1);
        String separator = app.nativebridge.StringTable.a(7546);
        return major + separator + groupValue(2) + separator + groupValue(3);
    }

    public int groupValue(int group) {
        if (matcher.lookingAt() && matcher.groupCount() == 3) {
            String groupStr = matcher.group(group);
            // A group that took no part in the match gives null and reads as 0; lookingAt reruns
            // the match on each call.
            if (groupStr != null) {
                return Integer.parseInt(groupStr);
            }
        }
        return 0;
    }
}
