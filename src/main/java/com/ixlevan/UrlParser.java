/*
 * Splits a URL string at construction into scheme, host, path and query fields. Parsing requires a
 * marker from the string table and throws IllegalArgumentException, naming the input, when the
 * marker is absent. toString prints the four parts with labels.
 */
package com.ixlevan;

public final class UrlParser {
    public String path;
    public String host;
    public String query;
    public String scheme;

    public UrlParser(String url) {
        this.parse(url);
    }

    public final void parse(String tee)
            throws IllegalArgumentException {
        String substring = app.nativebridge.StringTable.a(7084);
        if (tee.indexOf(substring) == -1) {
            throw new IllegalArgumentException(
                    app.nativebridge.StringTable.a(7085) + tee);
        }
        // The scheme is everything before the first colon, even when the marker appears later in
        // the string.
        this.scheme = tee.substring(0, tee.indexOf(':'));
        int hostStart = tee.indexOf(substring) + 3;
        int location2 = tee.indexOf('/', hostStart);
        // Without a path the host ends where the query begins.
        int queryStart = tee.indexOf('?', hostStart);
        // A '?' before any '/' also ends the host. With "h?q=1" after the marker, the host is "h",
        // the path is "" and the query is "q=1".
        if (queryStart != -1 && (location2 == -1 || queryStart < location2)) {
            location2 = queryStart;
        }
        // When neither '/' nor '?' follows, the host is the rest of the string.
        if (location2 > hostStart) {
            this.host = tee.substring(hostStart, location2);
        } else {
            this.host = tee.substring(hostStart);
        }
        // With no separator the path becomes "" and the query is left unassigned.
        if (location2 == -1) {
            location2 = tee.length();
        }
        int tmp = tee.indexOf('?', location2);
        this.path = tee.substring(location2, tmp == -1 ? tee.length() : tmp);
        if (tmp != -1) {
            this.query = tee.substring(tmp + 1);
        }
    }

    @Override
    public final String toString() {
        // Fields that were never set print as "null".
        return String.valueOf(UrlParser.class) + app.nativebridge.StringTable.a(7086) + Constants.SCHEME_LABEL + app.nativebridge.StringTable.a(7087) + this.scheme + app.nativebridge.StringTable.a(7088) + Constants.HOST_LABEL + app.nativebridge.StringTable.a(7087) + this.host + app.nativebridge.StringTable.a(7088) + Constants.PATH_LABEL + app.nativebridge.StringTable.a(7087) + this.path + app.nativebridge.StringTable.a(7088) + Constants.QUERY_LABEL + app.nativebridge.StringTable.a(7087) + this.query + app.nativebridge.StringTable.a(7089);
    }
}
