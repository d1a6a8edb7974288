package com.ixlevan;

import com.ixlevan.encap.android.client.api.AuthMethod;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;

/**
 * One authentication method of the client as the controller holds it (one per AuthMethod value),
 * with what the controller asks of it: whether it is supported, enabled and activated, its
 * deactivation and its AuthMethod; the request handler asks whether it is ready for use on this
 * device, and for the error to report when it is not.
 */
public interface AuthBase {
    boolean isSupported();

    boolean isEnabled();

    boolean isActivated() throws ErrorCodeException;

    void deactivate() throws ErrorCodeException;

    AuthMethod getAuthMethod();

    boolean isReady();

    ErrorCodeException notReadyException();
}
