package com.ixlevan;

import com.ixlevan.encap.android.client.api.AuthMethod;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;

/**
 * One authentication method of the client as the controller holds it (one per AuthMethod value):
 * whether it is enabled, supported, activated, and its deactivation.
 */
public interface AuthBase {
    boolean isEnabled();

    boolean isSupportedOnDevice();

    boolean handles(AuthMethod authMethod);

    boolean isActivated() throws ErrorCodeException;

    void deactivate() throws ErrorCodeException;

    AuthMethod getAuthMethod();

    ErrorCodeException getFailure();
}
