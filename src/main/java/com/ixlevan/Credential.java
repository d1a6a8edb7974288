package com.ixlevan;

/**
 * A credential as the server reported it: the account's user name, its public key and the
 * credential's id.
 */
public final class Credential {
    public final String username;
    public final byte[] publicKey;
    public final String credentialId;

    public Credential(String username, byte[] publicKey, String credentialId) {
        this.username = username;
        this.publicKey = publicKey;
        this.credentialId = credentialId;
    }
}
