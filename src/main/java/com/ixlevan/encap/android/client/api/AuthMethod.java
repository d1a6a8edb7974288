package com.ixlevan.encap.android.client.api;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>All possible combinations of authentication types for activation and login that are supported by the SDK.</p>
 */
public enum AuthMethod {
	/**
	 * parseAuthMethod returns the first constant, in declaration order, whose factor list equals
	 * the parsed one.
	 */
	DEVICE( AuthFactor.DEVICE ),

	DEVICE_PIN( AuthFactor.DEVICE, AuthFactor.PIN ),

	DEVICE_TOUCH_ID( AuthFactor.DEVICE, AuthFactor.TOUCH_ID ),

	@Deprecated
	DEVICE_SAMSUNG_FINGERPRINT( AuthFactor.DEVICE, AuthFactor.SAMSUNG_FINGERPRINT ),

	@Deprecated
	SERVER_OTP( AuthFactor.SERVER_OTP ),

	@Deprecated
	DEVICE_ANDROID_FINGERPRINT( AuthFactor.DEVICE, AuthFactor.ANDROID_FINGERPRINT ),

	DEVICE_STRONG_TOUCH_ID( AuthFactor.DEVICE, AuthFactor.STRONG_TOUCH_ID ),

	@Deprecated
	TOTP( AuthFactor.DEVICE, AuthFactor.TOTP ),

	DEVICE_NO_INTERACTION( AuthFactor.DEVICE_NO_INTERACTION ),

	DEVICE_IOS_FACE_ID( AuthFactor.DEVICE, AuthFactor.IOS_FACE_ID ),

	DEVICE_ANDROID_BIOMETRIC_PROMPT( AuthFactor.DEVICE, AuthFactor.ANDROID_BIOMETRIC_PROMPT ),

	OFFLINE_DEVICE( AuthFactor.OFFLINE ),

	OFFLINE_PIN( AuthFactor.OFFLINE, AuthFactor.PIN ),

	OFFLINE_TOUCH_ID( AuthFactor.OFFLINE, AuthFactor.TOUCH_ID ),

	OFFLINE_STRONG_TOUCH_ID( AuthFactor.OFFLINE, AuthFactor.STRONG_TOUCH_ID ),

	OFFLINE_ANDROID_BIOMETRIC_PROMPT( AuthFactor.OFFLINE, AuthFactor.ANDROID_BIOMETRIC_PROMPT ),

	OFFLINE_ANDROID_FINGERPRINT( AuthFactor.OFFLINE, AuthFactor.ANDROID_FINGERPRINT ),

	OFFLINE_IOS_FACE_ID( AuthFactor.OFFLINE, AuthFactor.IOS_FACE_ID );
	;

	/**
	 * The {@link AuthFactor}s that compose the {@link AuthMethod}.
	 */
	private final List<AuthFactor> authFactors = new ArrayList<AuthFactor>();

	/**
	 * <p>Constructor.</p>
	 * @param factors the {@link AuthFactor}s that compose this {@link AuthMethod}.
	 */
	private AuthMethod(final AuthFactor ... factors) {
		for (int i = 0; i < factors.length; i++) {
			authFactors.add(factors[i]);
		}
	}

	/**
	 * List.equals compares both elements and order, so PIN:DEVICE does not match DEVICE_PIN.
	 */
	private static boolean areElementsEqual(final List<AuthFactor> one, final List<AuthFactor> two) {
		return one.equals(two);
	}

	/**
	 * <p>Creates an {@link AuthMethod} list from a list of {@link AuthMethod}s represented as Strings.</p>
	 *
	 * @param authMethodStrings the Strings representing the auth methods.
	 * @return the list of {@link AuthMethod}s provided.
	 */
	public static List<AuthMethod> createAuthMethods(final List<String> authMethodStrings) {
		final List<AuthMethod> authMethods = new ArrayList<AuthMethod>();
		// Unknown strings are dropped, so the result can be shorter than the input or empty. A
		// null element throws NullPointerException, which is not caught here.
		for (final String authMethodString : authMethodStrings) {
			try {
				authMethods.add(parseAuthMethod(authMethodString));
			}
			catch (IllegalArgumentException iae) {
				// Ignored. Invalid auth methods.
			}
		}

		return authMethods;
	}

	/**
	 * <p>Converts a String-formatted {@link AuthMethod} to a {@link AuthMethod}.</p>
	 *
	 * @param authMethodString the String representing the authMethod.
	 * @return the {@link AuthMethod} provided.
	 */
	public static AuthMethod parseAuthMethod(final String authMethodString) {
		// Example: "DEVICE : PIN" splits into "DEVICE " and " PIN", which trim to DEVICE and PIN
		// and give DEVICE_PIN. An unknown or empty name makes valueOf throw
		// IllegalArgumentException.
		final String[] factorStrings = authMethodString.split(":");
		final List<AuthFactor> authFactors = new ArrayList<AuthFactor>();

		for (final String factor : factorStrings) {
			authFactors.add(AuthFactor.valueOf(factor.trim()));
		}

		final AuthMethod[] values = AuthMethod.values();
		for (final AuthMethod authMethod : values) {
			if (areElementsEqual(authMethod.getFactors(), authFactors)) {
				return authMethod;
			}
		}

		throw new IllegalArgumentException("Auth method does not exist for auth factors: " + authFactors);
	}

	/**
	 * <p>Gives String-representation of {@link AuthFactor}s. If there were separate {@link AuthFactor}s, they are delimited by a ":".</p>
	 *
	 * @return the String-representation of the {@link AuthFactor}s composing this {@link AuthMethod}.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		// Every constant lists at least one factor, so the name fallback is not reached for them.
		// The output, e.g. "DEVICE:PIN", parses back through parseAuthMethod.
		if (authFactors.size() > 0) {
			for (final AuthFactor authFactor : authFactors) {
				if (sb.length() > 0) {
					sb.append(":");
				}
				sb.append(authFactor.name());
			}
		}
		else {
			sb.append(name());
		}
		return sb.toString();
	}

	/**
	 * <p>Gives the {@link AuthFactor}s that compose this {@link AuthMethod}.</p>
	 * @return the {@link AuthFactor}s that compose this {@link AuthMethod}.
	 */
	public List<AuthFactor> getFactors() {
		// Returns the constant's own list, so changes made by a caller alter that constant's
		// factors and later parsing.
		return authFactors;
	}
}
