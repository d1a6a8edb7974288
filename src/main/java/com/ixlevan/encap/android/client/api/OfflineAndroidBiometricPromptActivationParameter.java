package com.ixlevan.encap.android.client.api;

import android.content.Context;
import android.os.CancellationSignal;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.Executor;

/**
 * Provides the required parameter needed to perform offline activation through the
 * DeviceAndroidBiometricPromptActivationParameter parameter.
 */
public class OfflineAndroidBiometricPromptActivationParameter extends DeviceAndroidBiometricPromptActivationParameter {

    /**
     * Constructor for requesting offline device activation using the Android authentication prompt.
     * A new CancellationSignal is created for the prompt, which runs on the shared single thread executor.
     *
     * @param context A valid context.
     */
    public OfflineAndroidBiometricPromptActivationParameter(Context context) {
        // Each instance built this way gets its own new CancellationSignal and the shared
        // single-thread executor. Cancelling one prompt does not touch another.
        this(context, new CancellationSignal(), DEFAULT_EXECUTOR);
    }

    /**
     * Constructor for requesting offline device activation using the Android authentication prompt.
     * @param context A valid context.
     * @param activity The parent Activity that should be associated with the prompt.
     */
    public OfflineAndroidBiometricPromptActivationParameter(Context context, FragmentActivity activity) {
        // Passes the activity in place of a signal and executor. How those are filled is left to
        // the superclass.
        super(AuthMethod.OFFLINE_ANDROID_BIOMETRIC_PROMPT, context, activity);
    }

    /**
     * Constructor for requesting offline device activation using the Android authentication prompt.
     * @param context A valid context.
     * @param fragment The parent Fragment that should be associated with the prompt.
     */
    public OfflineAndroidBiometricPromptActivationParameter(Context context, Fragment fragment) {
        // Same as the activity variant, but the prompt is associated with a fragment instead.
        super(AuthMethod.OFFLINE_ANDROID_BIOMETRIC_PROMPT, context, fragment);
    }

    /**
     * Constructor for requesting offline device activation using the Android authentication prompt.
     * @param context A valid context.
     * @param signal The CancellationSignal to be associated with the prompt.
     * @param executor The executor to be associated with the prompt.
     */
    public OfflineAndroidBiometricPromptActivationParameter(Context context, CancellationSignal signal, Executor executor) {
        // Every constructor fixes the method to OFFLINE_ANDROID_BIOMETRIC_PROMPT, so a caller
        // cannot choose a different one.
        super(AuthMethod.OFFLINE_ANDROID_BIOMETRIC_PROMPT, context, signal, executor);
    }
}
