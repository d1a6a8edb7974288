package com.ixlevan;

import com.ixlevan.encap.android.client.api.AuthMethod;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;

/**
 * One authentication method of the client as the controller holds it (one per AuthMethod value),
 * with what the controller asks of it: whether it is supported, enabled and activated, its
 * deactivation and its AuthMethod.
 */
public interface AuthBase {
    boolean isSupported();

    boolean isEnabled();

    boolean isActivated() throws ErrorCodeException;

    void deactivate() throws ErrorCodeException;

    AuthMethod getAuthMethod();
}
