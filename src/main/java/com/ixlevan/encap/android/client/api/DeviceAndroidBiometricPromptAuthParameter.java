/*
 * Holds the settings for authenticating with the Android biometric prompt: an optional host (a
 * Fragment or a FragmentActivity), a CancellationSignal, an Executor, and the prompt texts. The
 * full constructor checks that whether a host was supplied agrees with whether a class named in
 * the string table can be loaded. Each shorter constructor fills in the method and its defaults
 * before delegating to it. Prompt texts and the confirmation flag are set afterwards through
 * chained setters and read back through the getters.
 */
package com.ixlevan.encap.android.client.api;

import android.content.Context;
import android.os.CancellationSignal;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.nativebridge.StringTable;

import com.ixlevan.encap.android.client.util.ClassUtil;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DeviceAndroidBiometricPromptAuthParameter extends AbstractAuthParameter {
    /**
     * A single single-thread executor, created when the class loads and shared by every instance
     * built through the context-only constructor, so the work those instances hand it runs one
     * task at a time on the same thread.
     */
    static final Executor DEFAULT_EXECUTOR = Executors.newSingleThreadExecutor();
    private final CancellationSignal cancellationSignal;
    private final Context context;
    private final Executor executor;
    private final Fragment fragment;
    private final FragmentActivity fragmentActivity;
    /**
     * Set to true by the constructor; the four CharSequence texts below stay null until their
     * setters are called.
     */
    private boolean confirmationRequired;
    private CharSequence description;
    private CharSequence negativeButtonText;
    private CharSequence subtitle;
    private CharSequence title;

    public DeviceAndroidBiometricPromptAuthParameter(
            AuthMethod method,
            Context context,
            Fragment fragment,
            FragmentActivity fragmentActivity,
            CancellationSignal cancellationSignal,
            Executor executor
    ) {
        super(method);
        this.confirmationRequired = true;

        // The whole host check is skipped when ClassUtil.isRunningTest() returns true.
        if (!ClassUtil.isRunningTest()) {
            String className = StringTable.get(3312);
            // With no host, the looked-up class must be absent; with either host, it must be
            // present. For example, passing a Fragment while ClassUtil.isClassFound returns false
            // throws the exception whose message comes from entry 3314.
            if (fragment == null && fragmentActivity == null) {
                if (ClassUtil.isClassFound(className)) {
                    throw new IllegalStateException(StringTable.get(3313));
                }
            } else if (!ClassUtil.isClassFound(className)) {
                throw new IllegalStateException(StringTable.get(3314));
            }
        }
        this.context = context;
        this.fragment = fragment;
        this.fragmentActivity = fragmentActivity;
        this.cancellationSignal = cancellationSignal;
        this.executor = executor;
    }

    public DeviceAndroidBiometricPromptAuthParameter(Context context) {
        // With no host, this supplies a fresh CancellationSignal and a single-thread executor that
        // is shared by all such instances.
        this(AuthMethod.DEVICE_ANDROID_BIOMETRIC_PROMPT, context, null, null, new CancellationSignal(), DEFAULT_EXECUTOR);
    }

    /**
     * The executor is passed as null here, unlike in the context-only constructor, and a fresh
     * CancellationSignal is created.
     */
    public DeviceAndroidBiometricPromptAuthParameter(Context context, Fragment fragment) {
        this(AuthMethod.DEVICE_ANDROID_BIOMETRIC_PROMPT, context, fragment, null, new CancellationSignal(), null);
    }

    /**
     * As with the Fragment variant, the executor is null and a new CancellationSignal is made.
     */
    public DeviceAndroidBiometricPromptAuthParameter(Context context, FragmentActivity fragmentActivity) {
        this(AuthMethod.DEVICE_ANDROID_BIOMETRIC_PROMPT, context, null, fragmentActivity, new CancellationSignal(), null);
    }

    /**
     * The caller owns cancellation and threading; no host is set, so the class check requires the
     * looked-up class to be absent.
     */
    public DeviceAndroidBiometricPromptAuthParameter(Context context, CancellationSignal cancellationSignal, Executor executor) {
        this(AuthMethod.DEVICE_ANDROID_BIOMETRIC_PROMPT, context, null, null, cancellationSignal, executor);
    }

    public CancellationSignal getCancellationSignal() {
        return this.cancellationSignal;
    }

    public boolean getConfirmationRequired() {
        return this.confirmationRequired;
    }

    public Context getContext() {
        return this.context;
    }

    public CharSequence getDescription() {
        return this.description;
    }

    public Executor getExecutor() {
        return this.executor;
    }

    public Fragment getFragment() {
        return this.fragment;
    }

    public FragmentActivity getFragmentActivity() {
        return this.fragmentActivity;
    }

    public CharSequence getNegativeButtonText() {
        return this.negativeButtonText;
    }

    public CharSequence getSubtitle() {
        return this.subtitle;
    }

    public CharSequence getTitle() {
        return this.title;
    }

    /**
     * The caller's target type chooses T, so an instance of a subclass can chain setters and keep
     * its own type; the cast is unchecked, so T must be the runtime class or one of its
     * supertypes.
     */
    public <T extends DeviceAndroidBiometricPromptAuthParameter> T setConfirmationRequired(boolean confirmationRequired) {
        this.confirmationRequired = confirmationRequired;
        return (T) this;
    }

    public <T extends DeviceAndroidBiometricPromptAuthParameter> T setDescription(CharSequence description) {
        this.description = description;
        return (T) this;
    }

    public <T extends DeviceAndroidBiometricPromptAuthParameter> T setNegativeButtonText(CharSequence negativeButtonText) {
        this.negativeButtonText = negativeButtonText;
        return (T) this;
    }

    public <T extends DeviceAndroidBiometricPromptAuthParameter> T setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        return (T) this;
    }

    public <T extends DeviceAndroidBiometricPromptAuthParameter> T setTitle(CharSequence title) {
        this.title = title;
        return (T) this;
    }
}
