package com.ixlevan.encap.android.client.api;

/**
* <p>All possible authentication types for activation and login that are supported by the SDK.</p>
*/
public enum AuthFactor {
	/**
	 * Names are matched by valueOf in AuthMethod.parseAuthMethod, so renaming a constant changes
	 * which strings parse.
	 */
	DEVICE,

	PIN,

	TOUCH_ID,

	SAMSUNG_FINGERPRINT,

	SERVER_OTP,

	ANDROID_FINGERPRINT,

	STRONG_TOUCH_ID,

	TOTP,

	DEVICE_NO_INTERACTION,

	ANDROID_BIOMETRIC_PROMPT,

	IOS_FACE_ID,

	OFFLINE,
}
