/*
 * Splits a token on a separator from the string table into a head and a tail. String.split treats
 * the separator as a regex and drops trailing empty parts, so a token with no separator, or only a
 * trailing one, throws ArrayIndexOutOfBoundsException. Any parts after the second are ignored.
 */
package com.ixlevan;

public final class TokenPair
{
    public final String head;

    public final String tail;

    public TokenPair(String token)
    {
        final String[] tokens = token.split(app.nativebridge.StringTable.get(7736));
        this.head = tokens[0];
        this.tail = tokens[1];
    }

    public String getHead()
    {
        return this.head;
    }

    public String getTail()
    {
        return this.tail;
    }
}
