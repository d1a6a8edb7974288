package com.ixlevan;

import com.ixlevan.encap.android.client.api.AuthMethod;

import java.util.Base64;

/**
 * An offline authentication request as an offline method starts it: the method asked for, the
 * server's challenge, the context content and the length of the one-time code to make. The nonce
 * it is read from is the server's request in the SDK's properties form (XmlProperties), the
 * challenge in base64.
 */
public class OfflineChallenge {
    public final AuthMethod authMethod;
    public final byte[] challenge;
    public final String content;
    public final int otpLength;

    public OfflineChallenge(String nonce) {
        XmlProperties properties = new XmlProperties(nonce);
        authMethod = AuthMethod.parseAuthMethod(properties.getProperty(StringConstants.NONCE_AUTH_METHOD));
        challenge = Base64.getDecoder().decode(properties.getProperty(StringConstants.NONCE_CHALLENGE));
        content = properties.getProperty(StringConstants.NONCE_CONTENT);
        otpLength = Integer.parseInt(properties.getProperty(StringConstants.NONCE_OTP_LENGTH));
    }
}
