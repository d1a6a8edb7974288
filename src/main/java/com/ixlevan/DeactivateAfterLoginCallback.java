/*
 * Carries on once a login that StartAuthenticationCallback started succeeds. It switches the
 * controller to PROCESSING_DEACTIVATION and starts sign-out on the registration service with every
 * registered auth method. DeactivationCallbackAdapter then reports the outcome to the same
 * caller's callback.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.EncapController;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;
import com.ixlevan.encap.android.client.internal.AndroidControllerImpl;

import java.util.List;

public final class DeactivateAfterLoginCallback
	implements ResultCallback
{

	public final StartAuthenticationCallback context;

	@Override
	public final void onSuccess(Object obj)
	{
		obj = (LoginResult)obj;
		StartAuthenticationCallback context = this.context;
		AndroidControllerImpl controller = context.controller;
		AsyncCallback callback = context.callback;
		controller.setState(EncapController.State.PROCESSING_DEACTIVATION, callback);
		ClientRequest requestContext = controller.currentConfig;
		// The sign-out request is built over the controller's current config and marked with the
		// deactivate action and the controller's API version.
		AuthRequest request = new AuthRequest(requestContext);
		request.action = Constants.DEACTIVATE_ACTION;
		request.coreVersion = controller.apiVersion;
		SessionController connection = controller.serviceClient.registrationService;
		List<AuthBase> keys = controller.authMethodRegistry.methods;
		DeactivationCallbackAdapter deactivationCallback = new DeactivationCallbackAdapter(controller, callback);
		connection.reset();
		connection.startSignOut(request, keys, deactivationCallback);
	}

	@Override
	public final void onFailure(ErrorCodeException errorcodeexception)
	{
		// Both failure forms end in ERROR_AUTHENTICATION, not a deactivation error, because they
		// come from the login step before deactivation began.
		context.controller.failWithState(context.callback, errorcodeexception, EncapController.State.ERROR_AUTHENTICATION);
	}

	@Override
	public final void onResult(ErrorCodeResult errorcoderesult)
	{
		context.controller.failWithState(context.callback, errorcoderesult.errorCode, EncapController.State.ERROR_AUTHENTICATION);
	}

	public DeactivateAfterLoginCallback(StartAuthenticationCallback startauthenticationcallback)
	{
		context = startauthenticationcallback;
	}
}
