package com.ixlevan;

import com.ixlevan.encap.android.client.api.EncapToken;
import com.ixlevan.encap.android.client.api.exception.ErrorCode;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

/**
 * Maps token IDs, derived from a digest of the stored string, to that string.
 */
public final class TokenStore {
    /**
     * tokenId -> stored string
     */
    public final HashMap<String, String> tokens = new HashMap<>();

    /**
     * Removes the token with the given ID from the store.
     */
    public synchronized void removeToken(String tokenId) {
        // Removing an unknown ID does nothing.
        tokens.remove(tokenId);
    }

    /**
     * Stores the given string under a new token ID and returns an EncapToken for it.
     */
    public synchronized EncapToken createToken(String keyBytes) throws ErrorCodeException {
        EncapToken token;
        try {
            // getBytes uses the platform default charset, so the digest input depends on it.
            byte[] bytes = keyBytes.getBytes();
            MessageDigest messageDigest = MessageDigest.getInstance(StringConstants.DIGEST_ALGORITHM);
            byte[] tokenIdBytes = messageDigest.digest(bytes);
            String tokenId = new BigInteger(1, tokenIdBytes).toString(16);
            tokens.put(tokenId, keyBytes);
            token = new EncapToken(tokenId);
        } catch (NoSuchAlgorithmException e) {
            // A missing digest algorithm surfaces as the client's ErrorCodeException via
            // ErrorMapper.
            throw ErrorMapper.map(e);
        }
        return token;
    }

    /**
     * Resolves an {@link EncapToken} to its stored string.
     */
    public synchronized String resolveToken(EncapToken encapToken) throws ErrorCodeException {
        // A null token and an unknown or removed ID both fail with clientErrorInvalidToken.
        if (encapToken == null || !tokens.containsKey(encapToken.getTokenId())) {
            throw new ErrorCodeException(StringConstants.INVALID_TOKEN_MESSAGE, null, ErrorCode.clientErrorInvalidToken);
        }
        return tokens.get(encapToken.getTokenId());
    }
}
