package com.ixlevan.encap.android.client.api;

/**
 * Auth method plus a token purpose that can be set after construction.
 */
public interface AuthParameter {
    /**
     * Gives the {@link AuthMethod} specified by the {@link AuthParameter}.
     *
     * @return the {@link AuthMethod}.
     */
    AuthMethod getAuthMethod();

	TokenPurpose getTokenPurpose();

	void setTokenPurpose(TokenPurpose purpose);
}
