package com.ixlevan;

import com.ixlevan.encap.android.client.api.ActivationParameter;
import com.ixlevan.encap.android.client.api.AuthMethod;
import com.ixlevan.encap.android.client.api.exception.ErrorCode;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;

/**
 * An authentication method this client does not implement: registered so every AuthMethod value
 * has an entry, but never supported, enabled, activated or ready (its error: the method is
 * unavailable, which an activation fails with), and nothing to deactivate.
 */
public final class DisabledAuthMethodState implements AuthBase {
    public final AuthMethod authMethod;

    public DisabledAuthMethodState(AuthMethod authMethod) {
        this.authMethod = authMethod;
    }

    @Override
    public final boolean isSupported() {
        return false;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final boolean isActivated() {
        return false;
    }

    @Override
    public final void deactivate() {
    }

    @Override
    public final AuthMethod getAuthMethod() {
        return authMethod;
    }

    @Override
    public final void activate(ActivationParameter parameter, ActivationListener listener) throws ErrorCodeException {
        throw notReadyException();
    }

    @Override
    public final ErrorCodeException notReadyException() {
        return new ErrorCodeException(String.valueOf(authMethod), ErrorCode.clientErrorAuthMethodUnavailable);
    }
}
