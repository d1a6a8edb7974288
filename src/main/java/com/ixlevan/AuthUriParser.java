/*
 * Turns an authentication URI into an AuthRequest. UrlParser supplies the host and path. The path
 * is cut into segments on a separator read from StringTable and copied without its trailing empty
 * segments. The host alone picks the request's OperationType.
 */
package com.ixlevan;

import app.nativebridge.StringTable;

import java.net.URISyntaxException;

public final class AuthUriParser {
    public static AuthRequest parse(String uri) throws URISyntaxException {
        UrlParser url = new UrlParser(uri);
        String host = url.host;
        String path = url.path;
        if (path.length() != 0) {
            String separator = StringTable.lookup(3866);
            int segmentStart = 0;
            int count = 0;
            // This first pass only counts separator matches, so the segment array can be sized as
            // matches plus one. Stepping one character past each match treats the separator as a
            // single character.
            int idx = path.indexOf(separator, 0);
            while (idx != -1) {
                idx += 1;
                count++;
                idx = path.indexOf(separator, idx);
            }
            String[] split = new String[(count + 1)];
            int offset = 0;
            int start = 0;
            while (offset < split.length) {
                int pos = path.indexOf(separator, start);
                if (pos == -1) {
                    split[offset] = path.substring(segmentStart);
                } else {
                    split[offset] = path.substring(segmentStart, pos);
                }
                // After the last segment pos is -1, so segmentStart resets to 0, but by then the
                // loop has filled every slot.
                segmentStart = pos + 1;
                offset++;
                start = segmentStart;
            }
            // Drop trailing empty segments.
            for (idx = 0; count > -1 && split[count].length() <= 0; idx++) {
                count--;
            }
            String[] path2 = new String[(split.length - idx)];
            for (int count2 = 0; count2 < path2.length; count2++) {
                path2[count2] = split[count2];
            }
        }
        AuthRequest defaultSettings = new AuthRequest(new ClientRequest());
        // The host is compared against five constants in turn; a host matching none of them leaves
        // policy as the AuthRequest constructor set it.
        if (StringConstants.authenticationHost.equals(host)) {
            defaultSettings.policy = OperationType.AUTHENTICATION;
        } else if (StringConstants.authAndDeactivateHost.equals(host)) {
            defaultSettings.policy = OperationType.AUTH_AND_DEACTIVATE;
        } else if (StringConstants.addOrUpdateHost.equals(host)) {
            defaultSettings.policy = OperationType.ADD_OR_UPDATE;
        } else if (StringConstants.recoverHost.equals(host)) {
            defaultSettings.policy = OperationType.RECOVER;
        } else if (StringConstants.recoveryNotificationHost.equals(host)) {
            defaultSettings.policy = OperationType.RECOVERY_NOTIFICATION;
        }
        return defaultSettings;
    }
}
