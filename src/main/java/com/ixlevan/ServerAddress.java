package com.ixlevan;

/**
 * The server's URL as the client settings keep it: the text given, read back through urlCodec
 * (the SDK's string codec, which passes it through unchanged).
 */
public final class ServerAddress {
    public final StringDecoder.Codec urlCodec = StringDecoder.codec;
    public final CharSequence url;

    public ServerAddress(CharSequence url) {
        this.url = url;
    }
}
