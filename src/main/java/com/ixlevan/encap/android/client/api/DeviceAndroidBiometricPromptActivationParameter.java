/*
 * Activation parameter for Android BiometricPrompt. The constructors pass a context and either a
 * Fragment, a FragmentActivity, or a cancellation signal with an executor up to the
 * BiometricPrompt auth parameter, optionally with an explicit auth method. It adds one flag,
 * singleBiometricPromptEnabled, which starts false and is set through a chaining setter.
 */
package com.ixlevan.encap.android.client.api;

import android.content.Context;
import android.os.CancellationSignal;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.Executor;

/**
 * Use this class to activate with Android BiometricPrompt
 */
public class DeviceAndroidBiometricPromptActivationParameter extends DeviceAndroidBiometricPromptAuthParameter implements ActivationParameter {
    private boolean singleBiometricPromptEnabled;

    /**
     * Each instance gets its own new CancellationSignal and the shared single-thread executor for
     * the prompt.
     */
    public DeviceAndroidBiometricPromptActivationParameter(final Context context) {
        this(context, new CancellationSignal(),
                DEFAULT_EXECUTOR);
    }

    public DeviceAndroidBiometricPromptActivationParameter(final Context context, final Fragment fragment) {
        super(context, fragment);
    }

    public DeviceAndroidBiometricPromptActivationParameter(final Context context, final FragmentActivity fragmentActivity) {
        super(context, fragmentActivity);
    }

    /**
     * The signal and the executor are passed on as given, so a caller can share one signal to
     * cancel the prompt or run it on its own executor.
     */
    public DeviceAndroidBiometricPromptActivationParameter(final Context context,
                                                           final CancellationSignal cancellationSignal,
                                                           final Executor promptExecutor) {
        super(context, cancellationSignal, promptExecutor);
    }

    /**
     * In the auth method forms, the superclass takes fragment, activity, signal and executor in
     * that order, and the slots this form does not use are passed as null.
     */
    public DeviceAndroidBiometricPromptActivationParameter(final AuthMethod authMethod,
                                                           final Context context,
                                                           final Fragment fragment) {
        super(authMethod, context, fragment, null, null, null);
    }

    public DeviceAndroidBiometricPromptActivationParameter(final AuthMethod authMethod,
                                                           final Context context,
                                                           final FragmentActivity fragmentActivity) {
        super(authMethod, context, null, fragmentActivity, null, null);
    }

    public DeviceAndroidBiometricPromptActivationParameter(final AuthMethod authMethod,
                                                           final Context context,
                                                           final CancellationSignal cancellationSignal,
                                                           final Executor promptExecutor) {
        super(authMethod, context, null, null, cancellationSignal, promptExecutor);
    }

    public boolean isSingleBiometricPromptEnabled() {
        return singleBiometricPromptEnabled;
    }

    /**
     * Returns this so the call can be chained straight after construction.
     */
    public DeviceAndroidBiometricPromptActivationParameter setSingleBiometricPromptEnabled(boolean singleBiometricPromptEnabled) {
        this.singleBiometricPromptEnabled = singleBiometricPromptEnabled;
        return this;
    }
}
