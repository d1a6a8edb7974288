/*
 * Wraps another Controller, forwards every call to it, and writes INFO lines through one shared
 * java.util.logging logger, with message fragments fetched from StringTable by index. Arguments
 * that may carry secrets go through describe or a length-only summary, so only presence, type or
 * length is written. Asynchronous operations treat the caller's callback in one of three ways.
 * Four wrap it in an inline AsyncStateChangedCallback that logs success, failure and state changes
 * before forwarding. Most hand it to CallbackWrapper, and two pass it straight through. Boolean
 * and list queries log the delegate's answer only after it returns.
 */
package com.ixlevan.encap.android.client.internal;

import app.nativebridge.StringTable;

import com.ixlevan.encap.android.client.api.ActivationParameter;
import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.AsyncStateChangedCallback;
import com.ixlevan.encap.android.client.api.AuthMethod;
import com.ixlevan.encap.android.client.api.AuthParameter;
import com.ixlevan.encap.android.client.api.CancelSessionResult;
import com.ixlevan.encap.android.client.api.Controller;
import com.ixlevan.encap.android.client.api.DeactivateResult;
import com.ixlevan.encap.android.client.api.DeviceStatusController;
import com.ixlevan.encap.android.client.api.EncapConfig;
import com.ixlevan.encap.android.client.api.EncapController;
import com.ixlevan.encap.android.client.api.EncapRecoveryParameter;
import com.ixlevan.encap.android.client.api.EncapToken;
import com.ixlevan.encap.android.client.api.FinishActivationResult;
import com.ixlevan.encap.android.client.api.FinishAddOrUpdateRecoveryResult;
import com.ixlevan.encap.android.client.api.FinishAuthenticationResult;
import com.ixlevan.encap.android.client.api.FinishDeleteRecoveryResult;
import com.ixlevan.encap.android.client.api.FinishOfflineAuthenticationResult;
import com.ixlevan.encap.android.client.api.FinishRecoveryResult;
import com.ixlevan.encap.android.client.api.LoadConfigResult;
import com.ixlevan.encap.android.client.api.RecoveryMethod;
import com.ixlevan.encap.android.client.api.RiskParameterServerConfig;
import com.ixlevan.encap.android.client.api.StartActivationResult;
import com.ixlevan.encap.android.client.api.StartAddOrUpdateRecoveryResult;
import com.ixlevan.encap.android.client.api.StartAddOrUpdateResult;
import com.ixlevan.encap.android.client.api.StartAuthenticationResult;
import com.ixlevan.encap.android.client.api.StartDeleteRecoveryResult;
import com.ixlevan.encap.android.client.api.StartOfflineAuthenticationResult;
import com.ixlevan.encap.android.client.api.StartRecoveryResult;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;
import com.ixlevan.CallbackWrapper;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

// Controller decorator that logs each call, state change and result before delegating.
public final class LoggingController implements Controller, InternalController {
    /**
     * Static, so every instance shares it; its name comes from the string table, and all messages
     * reach it at INFO level through log().
     */
    public static final Logger logger = Logger.getLogger(StringTable.get(1558));
    /**
     * Assigned once in the constructor and never replaced; every method forwards to it, and
     * getApiVersion also requires it to be an AndroidControllerImpl.
     */
    public final Controller delegate;

    /**
     * The delegate argument is logged before the field is assigned; a null delegate is accepted
     * here and only fails once a method forwards to it.
     */
    public LoggingController(Controller delegate) {
        log(new StringBuilder(StringTable.get(1559)).append(delegate).append(StringTable.get(1560)).toString());

        this.delegate = delegate;
    }

    /**
     * Single sink for every message in this class, so changing the level or destination here
     * changes all logging below.
     */
    public static void log(String message) {
        logger.log(Level.INFO, message);
    }

    // Describes a secret-bearing argument by its presence, type or length only, never by its content.
    private static String describe(Object value) {
        if (value == null) {
            return "null";
        }
        // A String or other CharSequence reduces to its length, so a 6-character PIN logs as
        // length=6. Any other object, such as an AuthParameter, logs as its simple class name, so
        // its toString is never called.
        if (value instanceof CharSequence) {
            return "length=" + ((CharSequence) value).length();
        }
        return value.getClass().getSimpleName();
    }

    public static void logStateChange(LoggingController controller, Object state, AsyncCallback callback) {
        // A null callback is replaced by fixed table text so the message still forms; otherwise
        // the callback's own toString names the receiver.
        Object obj = callback == null ? StringTable.get(1561) : callback;
        log(new StringBuilder().append(obj).append(StringTable.get(1562)).append(state).append(StringTable.get(1563)).toString());
    }

    /**
     * A non-null throwable produces two outputs: the INFO line and a stack trace from
     * printStackTrace, which goes to standard error rather than to the logger.
     */
    public static void logFailure(LoggingController controller, Throwable t, AsyncCallback callback) {
        Object obj = callback == null ? StringTable.get(1567) : callback;
        log(new StringBuilder().append(obj).append(StringTable.get(1568)).append(t).append(StringTable.get(1569)).toString());
        if (t != null) {
            t.printStackTrace();
        }
    }

    /**
     * The result is written through its toString, so whatever a result type prints there ends up
     * in the log.
     */
    public static void logSuccess(LoggingController controller, Object result, AsyncCallback callback) {
        Object obj = callback == null ? StringTable.get(1564) : callback;
        log(new StringBuilder().append(obj).append(StringTable.get(1565)).append(result).append(StringTable.get(1566)).toString());
    }

    /**
     * This overload hands the caller's callback straight to the delegate, so only the call is
     * logged here, not its outcome.
     */
    @Override
    public final void deactivate(boolean deleteSecureData, final AsyncCallback<DeactivateResult> resultCallback) {
        log(new StringBuilder(StringTable.get(1575)).append(deleteSecureData).append(StringTable.get(1576)).append(resultCallback).append(StringTable.get(1577)).toString());
        delegate.deactivate(deleteSecureData, resultCallback);
    }

    @Override
    public final void deactivate(AuthMethod deactivateAuthMethod, final AsyncCallback<DeactivateResult> resultCallback) {
        log(new StringBuilder(StringTable.get(1572)).append(deactivateAuthMethod).append(StringTable.get(1573)).append(resultCallback).append(StringTable.get(1574)).toString());
        // Success and failure are logged, then forwarded to the caller's callback, which must be
        // non-null or the forward throws NullPointerException.
        delegate.deactivate(deactivateAuthMethod, new AsyncStateChangedCallback<DeactivateResult>() {
            @Override
            public void onSuccess(DeactivateResult result) {
                logSuccess(LoggingController.this, result, resultCallback);
                resultCallback.onSuccess(result);
            }

            @Override
            public void onFailure(ErrorCodeException cause) {
                logFailure(LoggingController.this, cause, resultCallback);
                resultCallback.onFailure(cause);
            }

            @Override
            public void onStateChanged(EncapController.State state) {
                // State changes reach the caller only when its callback also implements
                // AsyncStateChangedCallback; for a plain AsyncCallback the state is dropped and
                // nothing is logged.
                if (resultCallback instanceof AsyncStateChangedCallback) {
                    logStateChange(LoggingController.this, state, resultCallback);
                    ((AsyncStateChangedCallback<DeactivateResult>) resultCallback).onStateChanged(state);
                }
            }
        });
    }

    @Override
    public final void cancelSession(final AsyncCallback<CancelSessionResult> resultCallback) {
        log(new StringBuilder(StringTable.get(1570)).append(resultCallback).append(StringTable.get(1571)).toString());
        // Same inline pattern as deactivate(AuthMethod): log and forward success or failure, and
        // forward state changes only to state-aware callbacks.
        delegate.cancelSession(new AsyncStateChangedCallback<CancelSessionResult>() {
            @Override
            public void onSuccess(CancelSessionResult result) {
                logSuccess(LoggingController.this, result, resultCallback);
                resultCallback.onSuccess(result);
            }

            @Override
            public void onFailure(ErrorCodeException cause) {
                logFailure(LoggingController.this, cause, resultCallback);
                resultCallback.onFailure(cause);
            }

            @Override
            public void onStateChanged(EncapController.State state) {
                if (resultCallback instanceof AsyncStateChangedCallback) {
                    logStateChange(LoggingController.this, state, resultCallback);
                    ((AsyncStateChangedCallback<CancelSessionResult>) resultCallback).onStateChanged(state);
                }
            }
        });
    }

    @Override
    public final void finishActivation(ActivationParameter userSecret, AsyncCallback<FinishActivationResult> resultCallback) {
        // The secret goes through describe(), so only its presence, type or length is logged;
        // CallbackWrapper takes over result reporting.
        log(new StringBuilder(StringTable.get(1578)).append(describe(userSecret)).append(StringTable.get(1579)).append(resultCallback).append(StringTable.get(1580)).toString());
        // The raw cast lets the CallbackWrapper instance stand in for the typed callback parameter
        // without compile-time checking of its type argument.
        delegate.finishActivation(userSecret, (AsyncCallback) new CallbackWrapper(this, resultCallback));
    }

    @Override
    public final void finishAddOrUpdate(AuthParameter currentAuthParam, ActivationParameter newUserSecret, AsyncCallback<FinishAuthenticationResult> resultCallback) {
        // Both secret-bearing arguments go through describe, and the same table separator sits
        // between each pair of logged pieces.
        log(new StringBuilder(StringTable.get(1581)).append(describe(currentAuthParam)).append(StringTable.get(1582)).append(describe(newUserSecret)).append(StringTable.get(1582)).append(resultCallback).append(StringTable.get(1583)).toString());
        delegate.finishAddOrUpdate(currentAuthParam, newUserSecret, (AsyncCallback) new CallbackWrapper(this, resultCallback));
    }

    @Override
    public final void finishAddOrUpdateRecovery(EncapRecoveryParameter recoveryParam, AsyncCallback<FinishAddOrUpdateRecoveryResult> resultCallback) {
        log(new StringBuilder(StringTable.get(1584)).append(describe(recoveryParam)).append(StringTable.get(1585)).append(resultCallback).append(StringTable.get(1586)).toString());
        delegate.finishAddOrUpdateRecovery(recoveryParam, (AsyncCallback) new CallbackWrapper(this, resultCallback));
    }

    @Override
    public final void finishAuthentication(AuthParameter authParam, AsyncCallback<FinishAuthenticationResult> resultCallback) {
        log(new StringBuilder(StringTable.get(1587)).append(describe(authParam)).append(StringTable.get(1588)).append(resultCallback).append(StringTable.get(1589)).toString());
        delegate.finishAuthentication(authParam, (AsyncCallback) new CallbackWrapper(this, resultCallback));
    }

    @Override
    public final void finishDeleteRecovery(EncapRecoveryParameter recoveryParam, AsyncCallback<FinishDeleteRecoveryResult> resultCallback) {
        log(new StringBuilder(StringTable.get(1590)).append(describe(recoveryParam)).append(StringTable.get(1591)).append(resultCallback).append(StringTable.get(1592)).toString());
        delegate.finishDeleteRecovery(recoveryParam, (AsyncCallback) new CallbackWrapper(this, resultCallback));
    }

    @Override
    public final void finishOfflineAuthentication(AuthParameter p, AsyncCallback<FinishOfflineAuthenticationResult> resultCallback) {
        log(new StringBuilder(StringTable.get(1593)).append(describe(p)).append(StringTable.get(1594)).append(resultCallback).append(StringTable.get(1595)).toString());
        // Unlike the other finish operations, the callback is forwarded unwrapped, so this class
        // logs nothing about the offline result.
        delegate.finishOfflineAuthentication(p, resultCallback);
    }

    @Override
    public final void finishRecovery(EncapRecoveryParameter param, ActivationParameter newUserSecret, AsyncCallback<FinishRecoveryResult> resultCallback) {
        // Logged in the order recovery parameter, new secret, callback; both parameters are
        // reduced by describe.
        log(new StringBuilder(StringTable.get(1596)).append(describe(param)).append(StringTable.get(1597)).append(describe(newUserSecret)).append(StringTable.get(1597)).append(resultCallback).append(StringTable.get(1598)).toString());
        delegate.finishRecovery(param, newUserSecret, (AsyncCallback) new CallbackWrapper(this, resultCallback));
    }

    @Override
    public final List<AuthMethod> getActivatedAuthMethods() throws ErrorCodeException {
        // The delegate runs first, so a thrown ErrorCodeException leaves no log line. The explicit
        // toString makes a null list throw NullPointerException here, whereas
        // getActivatedRecoveryMethods appends its list as an object and logs null instead.
        List<AuthMethod> authMethods = delegate.getActivatedAuthMethods();
        log(new StringBuilder(StringTable.get(1599)).append(authMethods.toString()).toString());
        return authMethods;
    }

    @Override
    public final List<RecoveryMethod> getActivatedRecoveryMethods() throws ErrorCodeException {
        List<RecoveryMethod> recoveryMethods = delegate.getActivatedRecoveryMethods();
        log(new StringBuilder(StringTable.get(1600)).append(recoveryMethods).toString());
        return recoveryMethods;
    }

    @Override
    public final String getApiVersion() {
        // Answered only by casting the delegate; a delegate of any other type throws
        // ClassCastException, and nothing is logged.
        return ((AndroidControllerImpl) delegate).getApiVersion();
    }

    @Override
    public final EncapConfig getConfig() {
        // Configuration and risk-parameter reads are forwarded without logging.
        return delegate.getConfig();
    }

    @Override
    public final RiskParameterServerConfig getEnabledRiskParameters() {
        return delegate.getEnabledRiskParameters();
    }

    @Override
    public final CharSequence getRegistrationId() {
        CharSequence registrationId = delegate.getRegistrationId();
        // The Object cast selects StringBuilder.append(Object), which writes the id through
        // String.valueOf and gives null for a null id.
        log(new StringBuilder(StringTable.get(1601)).append((Object) registrationId).toString());
        return registrationId;
    }

    @Override
    public final boolean isActivated() throws ErrorCodeException {
        // Logged only after the delegate answers, so a thrown ErrorCodeException propagates
        // without a log line; the other boolean queries below follow the same order.
        boolean activated = delegate.isActivated();
        log(new StringBuilder(StringTable.get(1602)).append(activated).toString());
        return activated;
    }

    @Override
    public final boolean isActivated(AuthMethod method) throws ErrorCodeException {
        boolean activated = delegate.isActivated(method);
        log(new StringBuilder(StringTable.get(1603)).append(method).append(StringTable.get(1604)).append(activated).toString());
        return activated;
    }

    @Override
    public final boolean isOperationInProgress() {
        boolean operationInProgress = delegate.isOperationInProgress();
        log(new StringBuilder(StringTable.get(1605)).append(operationInProgress).toString());
        return operationInProgress;
    }


    @Override
    public final boolean isRecoveryActivated() throws ErrorCodeException {
        boolean isRecovery = delegate.isRecoveryActivated();
        log(new StringBuilder(StringTable.get(1606)).append(isRecovery).toString());
        return isRecovery;
    }

    @Override
    public final void loadConfig(final AsyncCallback<LoadConfigResult> resultCallback) {
        log(new StringBuilder(StringTable.get(1607)).append(resultCallback).append(StringTable.get(1608)).toString());
        delegate.loadConfig(new AsyncStateChangedCallback<LoadConfigResult>() {
            @Override
            public void onSuccess(LoadConfigResult result) {
                logSuccess(LoggingController.this, result, resultCallback);
                resultCallback.onSuccess(result);
            }

            @Override
            public void onFailure(ErrorCodeException cause) {
                logFailure(LoggingController.this, cause, resultCallback);
                resultCallback.onFailure(cause);
            }

            @Override
            public void onStateChanged(EncapController.State state) {
                if (resultCallback instanceof AsyncStateChangedCallback) {
                    logStateChange(LoggingController.this, state, resultCallback);
                    ((AsyncStateChangedCallback<LoadConfigResult>) resultCallback).onStateChanged(state);
                }
            }
        });
    }

    @Override
    public final void setConfig(EncapConfig config) throws ErrorCodeException {
        // config.toString() runs before delegation, so a null config throws NullPointerException
        // and never reaches the delegate; otherwise the full configuration text is logged.
        log(new StringBuilder(StringTable.get(1609)).append(config.toString()).append(StringTable.get(1610)).toString());
        delegate.setConfig(config);
    }

    @Override
    public final void setRiskParameter(DeviceStatusController.RiskParameter riskParameter, boolean enable) {
        // Forwarded without any logging.
        delegate.setRiskParameter(riskParameter, enable);
    }

    @Override
    public final void setStateChangedListener(final EncapController.StateChangedListener listener) {
        log(new StringBuilder(StringTable.get(1611)).append(listener).append(StringTable.get(1612)).toString());

        // A null listener is passed on as null rather than wrapped, so clearing the listener still
        // works; a wrapper around null would throw on the first state change.
        if (listener == null) {
            delegate.setStateChangedListener(null);
        } else {
            // Each non-null listener gets a fresh wrapper that logs the listener and the state,
            // then forwards the state to that listener.
            delegate.setStateChangedListener(new EncapController.StateChangedListener() {
                @Override
                public void onStateChanged(EncapController.State state) {
                    log(new StringBuilder().append(listener).append(StringTable.get(7765)).append(state).append(StringTable.get(7766)).toString());
                    listener.onStateChanged(state);
                }
            });
        }
    }

    @Override
    public final void startActivation(CharSequence credential, final AsyncCallback<StartActivationResult> resultCallback) {
        // The credential summary is built first: null gives one table text, otherwise another text
        // plus the length, so a 10-character code appends 10.
        StringBuffer sb = new StringBuffer(StringTable.get(1614));
        // Only the credential's length is logged, never its content.
        if (credential == null) {
            sb.append(StringTable.get(1615));
        } else {
            sb.append(StringTable.get(1616));
            sb.append(credential.length());
        }
        log(new StringBuilder(StringTable.get(1613)).append(sb.toString()).append(StringTable.get(1617)).append(resultCallback).append(StringTable.get(1618)).toString());
        // Inline wrapper as in loadConfig, so the start result and any state changes are logged
        // here rather than by CallbackWrapper.
        delegate.startActivation(credential, new AsyncStateChangedCallback<StartActivationResult>() {
            @Override
            public void onSuccess(StartActivationResult result) {
                logSuccess(LoggingController.this, result, resultCallback);
                resultCallback.onSuccess(result);
            }

            @Override
            public void onFailure(ErrorCodeException cause) {
                logFailure(LoggingController.this, cause, resultCallback);
                resultCallback.onFailure(cause);
            }

            @Override
            public void onStateChanged(EncapController.State state) {
                if (resultCallback instanceof AsyncStateChangedCallback) {
                    logStateChange(LoggingController.this, state, resultCallback);
                    ((AsyncStateChangedCallback<StartActivationResult>) resultCallback).onStateChanged(state);
                }
            }
        });
    }

    @Override
    public final void startAddOrUpdate(AsyncCallback<StartAddOrUpdateResult> resultCallback) {
        log(new StringBuilder(StringTable.get(1619)).append(resultCallback).append(StringTable.get(1620)).toString());
        // Start operations report results through CallbackWrapper instead of an inline
        // wrapper.
        delegate.startAddOrUpdate((AsyncCallback) new CallbackWrapper(this, resultCallback));
    }

    @Override
    public final void startAddOrUpdate(String newAuthFactor, AsyncCallback<StartAddOrUpdateResult> resultCallback) {
        // newAuthFactor is appended as-is rather than through describe, so its full text appears
        // in the message.
        log(new StringBuilder(StringTable.get(1621)).append(newAuthFactor).append(StringTable.get(1622)).append(resultCallback).append(StringTable.get(1623)).toString());
        delegate.startAddOrUpdate(newAuthFactor, (AsyncCallback) new CallbackWrapper(this, resultCallback));
    }

    @Override
    public final void startAddOrUpdateRecovery(EncapToken currentAuthToken, AsyncCallback<StartAddOrUpdateRecoveryResult> resultCallback) {
        log(new StringBuilder(StringTable.get(1624)).append(describe(currentAuthToken)).append(StringTable.get(1625)).append(resultCallback).append(StringTable.get(1626)).toString());
        delegate.startAddOrUpdateRecovery(currentAuthToken, (AsyncCallback) new CallbackWrapper(this, resultCallback));
    }

    @Override
    public final void startAuthentication(AsyncCallback<StartAuthenticationResult> resultCallback) {
        // Delegates to the two-argument overload with null authData, so the call is logged once
        // there, with null shown as the data.
        startAuthentication(null, resultCallback);
    }

    @Override
    public final void startAuthentication(String authData, AsyncCallback<StartAuthenticationResult> resultCallback) {
        // authData is appended directly; a null value prints as null.
        log(new StringBuilder(StringTable.get(1627)).append(authData).append(StringTable.get(1628)).append(resultCallback).append(StringTable.get(1629)).toString());
        delegate.startAuthentication(authData, (AsyncCallback) new CallbackWrapper(this, resultCallback));
    }

    @Override
    public final void startDeleteRecovery(EncapToken token, AsyncCallback<StartDeleteRecoveryResult> resultCallback) {
        log(new StringBuilder(StringTable.get(1630)).append(describe(token)).append(StringTable.get(1631)).append(resultCallback).append(StringTable.get(1632)).toString());
        delegate.startDeleteRecovery(token, (AsyncCallback) new CallbackWrapper(this, resultCallback));
    }

    @Override
    public final void startOfflineAuthentication(String overrideToken, AsyncCallback<StartOfflineAuthenticationResult> resultCallback) {
        // overrideToken is a String, so describe logs only its length: a 32-character token
        // becomes length=32.
        log(new StringBuilder(StringTable.get(1633)).append(describe(overrideToken)).append(StringTable.get(1634)).append(resultCallback).append(StringTable.get(1635)).toString());
        delegate.startOfflineAuthentication(overrideToken, (AsyncCallback) new CallbackWrapper(this, resultCallback));
    }

    @Override
    public final void startRecovery(AsyncCallback<StartRecoveryResult> resultCallback) {
        log(new StringBuilder(StringTable.get(1636)).append(resultCallback).append(StringTable.get(1637)).toString());
        // As with every start operation except startActivation, results are reported through
        // CallbackWrapper.
        delegate.startRecovery((AsyncCallback) new CallbackWrapper(this, resultCallback));
    }
}
