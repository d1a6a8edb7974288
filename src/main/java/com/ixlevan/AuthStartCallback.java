/*
 * Handles the result of starting authentication for one method. On success it asks the
 * controller's authentication service to start registration for the same method, passing a
 * DeactivationCallback that wraps this callback. On failure it looks up that method's handler in
 * the controller's registry and deactivates it. Both paths use the controller and method fixed at
 * construction.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.AuthMethod;
import com.ixlevan.encap.android.client.api.StartAuthenticationResult;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;
import com.ixlevan.encap.android.client.internal.AndroidControllerImpl;

public final class AuthStartCallback implements AsyncCallback {
    public final AndroidControllerImpl controller;
    public final AuthMethod authMethod;

    public AuthStartCallback(AndroidControllerImpl controller, AuthMethod authMethod) {
        this.controller = controller;
        this.authMethod = authMethod;
    }

    @Override
    public final void onSuccess(Object o) {
        // The cast throws ClassCastException if the result is not a StartAuthenticationResult. The
        // value is not used after the cast.
        StartAuthenticationResult result = (StartAuthenticationResult) o;
        this.controller.serviceClient.authenticationService.startRegistration(this.authMethod.toString(), new DeactivationCallback(this));
    }

    @Override
    public final void onFailure(ErrorCodeException e) {
        // An ErrorCodeException from the lookup or from deactivate is caught and dropped, so
        // onFailure never throws it.
        try {
            AndroidControllerImpl androidControllerImpl = this.controller;
            AuthMethod authMethod = this.authMethod;
            AuthBase authBase = androidControllerImpl.authMethodRegistry.getMethod(authMethod);
            // getMethod can return null when no handler is registered for this method, and then
            // nothing is deactivated.
            if (authBase != null) {
                authBase.deactivate();
            }
        }
        catch (ErrorCodeException ex) {

        }
    }
}
