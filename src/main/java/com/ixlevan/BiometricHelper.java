/*
 * Wraps the platform FingerprintManager so a fingerprint scan can unlock a cipher and report back
 * through the client API's async callbacks. The constructor fixes featureEnabled from the app's
 * requested-permission list and fetches the manager. isFingerprintAvailable fetches the manager
 * again and combines that flag with a runtime permission grant, hardware presence and enrolled
 * fingerprints. authenticate checks a permission, wraps the cipher and starts a scan on whatever
 * manager the constructor or the last availability check stored. FingerprintCallback turns each
 * platform outcome into an onSuccess or onFailure call on the given callback.
 */
package com.ixlevan;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Process;

import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.AuthParameter;
import com.ixlevan.encap.android.client.api.DeviceAndroidFingerprintAuthParameter;
import com.ixlevan.encap.android.client.api.FinishAuthenticationResult;
import com.ixlevan.encap.android.client.api.exception.ErrorCode;
import com.ixlevan.encap.android.client.api.exception.FingerprintAuthenticationException;
import com.ixlevan.encap.android.client.api.exception.UnexpectedException;

import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;

public final class BiometricHelper
{
    public final Context context;
    
    public FingerprintManager fingerprintManager;
    
    /**
     * Set once in the constructor; a permission granted or revoked later does not change it.
     */
    public final boolean featureEnabled;

    public BiometricHelper(final Context context)
    {
        this.context = context;
        // Tests only whether the permission is declared in the requested list, not whether it is
        // currently granted; the runtime grant is checked separately in isFingerprintAvailable.
        this.featureEnabled = PermissionReader.getRequestedPermissions(this.context).contains(app.nativebridge.StringTable.get(7767));
        this.fingerprintManager = this.context.getSystemService(FingerprintManager.class);
    }

    public boolean isFingerprintAvailable()
    {
        // Refetched on every check, so authenticate later uses the manager from the most recent
        // availability query.
        this.fingerprintManager = this.context.getSystemService(FingerprintManager.class);

        // Only logs; the disabled flag still makes the return expression below false.
        if (!this.featureEnabled)
        {
            Logger.getLogger(BiometricHelper.class.getName()).log(Level.INFO,
                StringConstants.MESSAGE_PREFIX + app.nativebridge.StringTable.get(7769) + StringConstants.MESSAGE_SUFFIX);
        }

        // The null and flag tests come first so the manager's hardware and enrollment queries run
        // only on a non-null manager; a checkPermission result of 0 means granted.
        return this.fingerprintManager != null && this.featureEnabled
            && this.context.checkPermission(app.nativebridge.StringTable.get(7769), Process.myPid(), Process.myUid()) == 0
            && this.fingerprintManager.isHardwareDetected() && this.fingerprintManager.hasEnrolledFingerprints();
    }

    public void authenticate(final AuthParameter authenticationParametersAndroidFingerprint, final Cipher cipher,
        final RunOnSuccessCallback callback)
    {
        Objects.toString(authenticationParametersAndroidFingerprint);
        Objects.toString(cipher);
        Objects.toString(callback);
        // A result of -1 means denied; the caller is then told through callback.delegate and no
        // scan is started.
        if (this.context
            .checkPermission(app.nativebridge.StringTable.get(7768), Process.myPid(), Process.myUid()) == -1)
        {
            callback.delegate
                .onFailure(new UnexpectedException(StringConstants.UNEXPECTED_ERROR_MESSAGE));
        }
        else
        {
            // The parameter must be a DeviceAndroidFingerprintAuthParameter, otherwise this cast
            // throws ClassCastException.
            final DeviceAndroidFingerprintAuthParameter authenticationParametersDeviceAndroidFingerprint = (DeviceAndroidFingerprintAuthParameter)authenticationParametersAndroidFingerprint;
            
            final FingerprintCallback fingerprintCallback = new FingerprintCallback(callback);
            
            // With a null cipher the scan runs without a crypto object, so success unlocks
            // nothing.
            FingerprintManager.CryptoObject cryptoObject = cipher != null ? new FingerprintManager.CryptoObject(cipher)
                : null;
            
            final CancellationSignal cancellationSignal = authenticationParametersDeviceAndroidFingerprint
                .getCancellationSignal();
            if (cancellationSignal != null)
            {
                // A signal that was cancelled before the call throws here, so no scan starts.
                cancellationSignal.throwIfCanceled();
            }
            
            // Flags 0 and a null handler, so the platform delivers the callbacks on the main
            // looper.
            this.fingerprintManager.authenticate(cryptoObject,
                cancellationSignal,
                0, fingerprintCallback, null);
        }
    }
    
    /**
     * Routes every platform callback to exactly one onFailure or onSuccess; any exception thrown
     * by the receiving callback is printed and then rethrown to the platform.
     */
    public static final class FingerprintCallback extends FingerprintManager.AuthenticationCallback
    {
        public final AsyncCallback<FinishAuthenticationResult> callback;

        public FingerprintCallback(final RunOnSuccessCallback callback)
        {
            this.callback = callback;
        }

        /**
         * Both the platform's error text and its numeric code go to the exception factory, which
         * chooses the exception type.
         */
        public void onAuthenticationError(final int errorCode, final CharSequence errString)
        {
            try
            {
                callback.onFailure(FingerprintExceptionFactory.createFingerprintException(
                    String.valueOf(errString), errorCode));
            }
            catch (Throwable e)
            {
                e.printStackTrace();
                throw e;
            }
        }

        /**
         * Called for a finger that was read but not recognised; the platform keeps scanning, so
         * this may fire several times before success or an error.
         */
        public void onAuthenticationFailed()
        {
            try
            {
                final FingerprintAuthenticationException exception = new FingerprintAuthenticationException(
                    StringConstants.AUTH_FAILED_MESSAGE,
                    ErrorCode.clientErrorAndroidFingerprintAuthenticationFailed);
                this.callback.onFailure(exception);
            }
            catch (Throwable e)
            {
                e.printStackTrace();
                throw e;
            }
        }

        /**
         * Acquisition hints are reported as failures carrying the raw id; for example helpMsgId 3
         * becomes ImagerDirty, and any id outside 1 to 5 becomes UnexpectedHelpcode.
         */
        public void onAuthenticationHelp(final int helpMsgId, final CharSequence helpString)
        {
            try
            {
                AsyncCallback<FinishAuthenticationResult> asyncCallback = this.callback;
                String string = String.valueOf(helpString);
                ErrorCode errCode;
                switch (helpMsgId)
                {
                    case 1:
                        errCode = ErrorCode.clientErrorAndroidFingerprintAcquiredPartial;
                        break;
                    case 2:
                        errCode = ErrorCode.clientErrorAndroidFingerprintAcquiredInsufficient;
                        break;
                    case 3:
                        errCode = ErrorCode.clientErrorAndroidFingerprintAcquiredImagerDirty;
                        break;
                    case 4:
                        errCode = ErrorCode.clientErrorAndroidFingerprintAcquiredTooSlow;
                        break;
                    case 5:
                        errCode = ErrorCode.clientErrorAndroidFingerprintAcquiredTooFast;
                        break;
                    default:
                        errCode = ErrorCode.clientErrorAndroidFingerprintUnexpectedHelpcode;
                }
                FingerprintAuthenticationException exceptionIn = new FingerprintAuthenticationException(string, errCode, Integer.valueOf(helpMsgId));
                asyncCallback.onFailure(exceptionIn);
            }
            catch (Throwable e)
            {
                e.printStackTrace();
                throw e;
            }
        }

        /**
         * The platform result, including any unlocked crypto object, is not read; the caller gets
         * a result holding an all-null ContextData.
         */
        public void onAuthenticationSucceeded(final FingerprintManager.AuthenticationResult result)
        {
            try
            {
                final FinishAuthenticationResult response = new FinishAuthenticationResult(new ContextData(null, null, null));
                this.callback.onSuccess(response);
            }
            catch (Throwable e)
            {
                e.printStackTrace();
                throw e;
            }
        }
    }
}
