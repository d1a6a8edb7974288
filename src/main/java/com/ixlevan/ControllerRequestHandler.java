package com.ixlevan;

import com.ixlevan.encap.android.client.api.ActivationParameter;
import com.ixlevan.encap.android.client.api.AuthParameter;
import com.ixlevan.encap.android.client.api.EncapRecoveryParameter;
import com.ixlevan.encap.android.client.api.exception.AuthenticationMethodNotAllowedException;
import com.ixlevan.encap.android.client.api.exception.ErrorCode;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;
import com.ixlevan.encap.android.client.api.AsyncStateChangedCallback;
import com.ixlevan.encap.android.client.api.FinishActivationResult;
import com.ixlevan.encap.android.client.api.FinishAuthenticationResult;

/** @hide */
public final class ControllerRequestHandler {
    public final ControllerLifecycle session;
    public ControllerRequestHandler(ControllerLifecycle session) {
        this.session = session;
    }

    /**
     * Activates using the given service once it is ready.
     * @param authService The selected authentication service.
     * @param parameter Parameter for activation.
     * @param callback Activation callback.
     * @throws ErrorCodeException If the service is not ready.
     */
    public final void activate(AuthService authService, ActivationParameter parameter, AsyncStateChangedCallback<FinishActivationResult> callback)
            throws ErrorCodeException {
        // When the service is not ready, this throws before any request is made, and the callback
        // is never invoked.
        if (!authService.isReady()) {
            throw authService.notReadyException();
        }
        authService.activate(parameter, new ActivationResultCallback(this, callback, parameter));
    }

    /**
     * Authenticate using the given {@link AuthService}.
     *
     * @param service The {@link AuthService} used to process the authentication.
     * @param authParameter Parameter for authentication.
     * @param callback Authentication callback.
     * @throws ErrorCodeException If the service is not ready.
     */
    public final void authenticate(AuthService service, AuthParameter authParameter, AsyncStateChangedCallback<FinishAuthenticationResult> callback) throws ErrorCodeException {
        // When the service is not ready, this throws before authenticating, and the callback is
        // never invoked.
        if (!service.isReady()) {
            throw service.notReadyException();
        }
        service.authenticate(authParameter, new AuthResultCallback(this, callback, authParameter));
    }

    /**
     * Authenticate and then activate in a single call. The service must support the
     * authentication method of the activation parameter.
     * @param service The {@link AuthService} used to process the authentication.
     * @param authParameter Parameter for authentication.
     * @param authService The authentication method used for activation.
     * @param activeParameter Parameter for activation.
     * @param callback The callback for when authentication and then activation is complete.
     * @throws ErrorCodeException If the method is not allowed or the authentication method is not ready.
     */
    public final void authenticateWithActivation(
            AuthService service, AuthParameter authParameter,
            AuthBase authService, ActivationParameter activeParameter,
            AsyncStateChangedCallback<FinishAuthenticationResult> callback)
            throws ErrorCodeException {
        // The authenticating service must support the method being activated. The error message
        // names both the authentication method and the activation method.
        if (!service.supports(activeParameter.getAuthMethod())) {
            throw new AuthenticationMethodNotAllowedException(
                    authParameter.getAuthMethod() + app.nativebridge.StringTable.a(4908) + activeParameter.getAuthMethod(),
                    new IllegalArgumentException(), ErrorCode.clientErrorAuthMethodNotAllowed);
        }
        if (!authService.isReady()) {
            throw authService.notReadyException();
        }

        // Both checks run before authentication starts. The activation authenticator and its
        // parameter are handed to the callback that receives the authentication result.
        service.authenticate(authParameter, new AuthenticateThenActivateCallback(
                this, callback, authParameter, authService, activeParameter));
    }

    /**
     * Activates using the given {@link AuthService} and continues with recovery.
     *
     * @param service The {@link AuthService} used to process this recovery.
     * @param recoverParameter Parameters required for recovery.
     * @param activeParameter Parameter for activation.
     * @param callback Recovery callback.
     * @throws ErrorCodeException If the service is not ready.
     */
    public final void recover(AuthService service, EncapRecoveryParameter recoverParameter,
                        ActivationParameter activeParameter, AsyncStateChangedCallback<TokenHolder> callback)
            throws ErrorCodeException {
        // When the service is not ready, this throws before the recovery parameter is touched.
        if (!service.isReady()) {
            throw service.notReadyException();
        }
        // Copy the purpose down into the parameter since it was not supplied
        if (recoverParameter.getTokenPurpose() == null) {
            // This mutates the caller's recovery parameter. It must happen before activate,
            // because the callback receives that same object.
            recoverParameter.setTokenPurpose(activeParameter.getTokenPurpose());
        }
        // Recovery starts with an activation. The recovery parameter travels with the callback
        // that handles the activation result.
        service.activate(activeParameter, new RecoveryCallback(this, callback, activeParameter,
                recoverParameter));
    }


}
