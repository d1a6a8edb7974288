package com.ixlevan.encap.android.client.api;

import android.content.Context;
import android.os.CancellationSignal;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.Executor;

/**
 * Provides the required parameters needed to perform offline authentication through the
 * DeviceAndroidBiometricPromptAuthParameter construction.
 */
public class OfflineAndroidBiometricPromptAuthParameter extends DeviceAndroidBiometricPromptAuthParameter {

    /**
     * Constructor for requesting offline authentication using the Android authentication prompt.
     * A new CancellationSignal is created for the prompt, which runs on the shared single thread executor.
     *
     * @param context A valid context.
     */
    public OfflineAndroidBiometricPromptAuthParameter(Context context) {
        // Each instance built this way gets its own new CancellationSignal and the shared
        // single-thread executor. Cancelling one prompt does not touch another.
        this(context, new CancellationSignal(), DEFAULT_EXECUTOR);
    }

    /**
     * Constructor for requesting offline authentication using the Android authentication prompt.
     * @param context A valid context.
     * @param activity The parent Activity that should be associated with the prompt.
     */
    public OfflineAndroidBiometricPromptAuthParameter(Context context, FragmentActivity activity) {
        // The superclass arguments after context are fragment, activity, signal and executor, in
        // that order. Only the activity is set here; the rest are null.
        super(AuthMethod.OFFLINE_ANDROID_BIOMETRIC_PROMPT, context, null, activity, null, null);
    }

    /**
     * Constructor for requesting offline authentication using the Android authentication prompt.
     * @param context A valid context.
     * @param fragment The parent Fragment that should be associated with the prompt.
     */
    public OfflineAndroidBiometricPromptAuthParameter(Context context, Fragment fragment) {
        // Only the fragment argument is filled, and the activity, signal and executor are null.
        super(AuthMethod.OFFLINE_ANDROID_BIOMETRIC_PROMPT, context, fragment, null, null, null);
    }

    /**
     * Constructor for requesting offline authentication using the Android authentication prompt.
     * @param context A valid context.
     * @param signal The CancellationSignal to be associated with the prompt.
     * @param executor The executor to be associated with the prompt.
     */
    public OfflineAndroidBiometricPromptAuthParameter(Context context, CancellationSignal signal, Executor executor) {
        // No host activity or fragment is passed, only the signal and executor.
        super(AuthMethod.OFFLINE_ANDROID_BIOMETRIC_PROMPT, context, null, null, signal, executor);
    }
}
