package com.ixlevan;

import com.ixlevan.encap.android.client.api.ActivationParameter;
import com.ixlevan.encap.android.client.api.AuthMethod;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;
import com.ixlevan.encap.android.client.api.exception.IntegrityViolatedException;
import com.ixlevan.encap.android.client.api.exception.PersistentStorageException;

/**
 * One authentication method of the client as the controller holds it (one per AuthMethod value),
 * with what the controller asks of it: whether it is supported, enabled and activated, its
 * deactivation and its AuthMethod; and its activation, with the result for a listener.
 */
public interface AuthBase {
    boolean isSupported();

    boolean isEnabled();

    boolean isActivated() throws IntegrityViolatedException, PersistentStorageException;

    void deactivate() throws ErrorCodeException;

    AuthMethod getAuthMethod();

    void activate(ActivationParameter parameter, ActivationListener listener) throws ErrorCodeException;

    /** The exception raised when the method is asked to run while it is not enabled. */
    ErrorCodeException notReadyException();

    /** Ready to run is being enabled (ControllerRequestHandler asks it under this name). */
    default boolean isReady() {
        return isEnabled();
    }
}
