package com.ixlevan;

import com.ixlevan.encap.android.client.api.AuthMethod;

/**
 * An offline authentication request as an offline method starts it: the method asked for, the
 * server's challenge, the context content and the length of the one-time code to make.
 */
public class OfflineChallenge {
    public AuthMethod authMethod;
    public byte[] challenge;
    public String content;
    public int otpLength;
}
