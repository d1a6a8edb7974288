package com.ixlevan.encap.android.client.api;

public class DeviceActivationParameter extends DeviceAuthParameter implements ActivationParameter {
	/**
	 * Leaves the auth method to the DeviceAuthParameter no-argument constructor.
	 */
	public DeviceActivationParameter() {

	}

	/**
	 * Constructor that sets the intended {@link AuthMethod}.
	 *
	 * @param authMethod the intended {@link AuthMethod} to use.
	 */
	public DeviceActivationParameter(final AuthMethod authMethod) {
		super(authMethod);
	}
}
