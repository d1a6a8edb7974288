package com.ixlevan;

import com.ixlevan.encap.android.client.api.AuthMethod;
import com.ixlevan.encap.android.client.api.EncapController;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;
import com.ixlevan.encap.android.client.internal.AndroidControllerImpl;

/** @hide */
public final class DeactivationCallback implements ResultCallback {
    public final AuthStartCallback context;

    /**
     * Constructs an instance with a context
     * @param context context
     */
    public DeactivationCallback(AuthStartCallback context) {
        this.context = context;
    }


    /**
     * Sets the State to ERROR_DEACTIVATION and deactivates the authentication method.
     * Errors thrown while deactivating are ignored.
     */
    @Override
    public final void onFailure(ErrorCodeException e) {
        // The state is set first, so it holds even when no authenticator is registered or
        // deactivation fails.
        context.controller.setState(EncapController.State.ERROR_DEACTIVATION, null);

        AndroidControllerImpl controller = context.controller;
        AuthMethod authMethod = context.authMethod;
        try {
            // A missing authenticator is a no-op. Only ErrorCodeException from deactivate is
            // swallowed, and any other exception reaches the caller.
            AuthBase authenticator = controller.authMethodRegistry.getMethod(authMethod);
            if (authenticator != null) {
                authenticator.deactivate();
            }
        } catch (ErrorCodeException ignored) {
        }
    }

    /**
     * Sets the State to ERROR_DEACTIVATION and deactivates the authentication method.
     * Errors thrown while deactivating are ignored.
     */
    @Override
    public final void onResult(ErrorCodeResult result) {
        context.controller.setState(EncapController.State.ERROR_DEACTIVATION, null);

        AndroidControllerImpl controller = context.controller;
        AuthMethod authMethod = context.authMethod;
        try {
            AuthBase authenticator = controller.authMethodRegistry.getMethod(authMethod);
            if (authenticator != null) {
                authenticator.deactivate();
            }
        } catch (ErrorCodeException ignored) {
        }
    }

    /**
     * Deactivates the authentication method. Errors thrown while deactivating are ignored.
     */
    @Override
    public final void onSuccess(Object value) {
        // On success the controller state is left unchanged. Only the authenticator is
        // deactivated.
        AndroidControllerImpl controller = context.controller;
        AuthMethod authMethod = context.authMethod;
        try {
            AuthBase authenticator = controller.authMethodRegistry.getMethod(authMethod);
            if (authenticator != null) {
                authenticator.deactivate();
            }
        } catch (ErrorCodeException ignored) {
        }
    }
}
