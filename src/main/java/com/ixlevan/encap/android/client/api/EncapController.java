/*
 * Declares the client controller: synchronous queries for configuration, registration ID and what
 * is activated, plus asynchronous operations that report through an AsyncCallback typed by their
 * result. Flows are split into start and finish calls: activation, authentication, offline
 * authentication, add-or-update, recovery, and adding, updating or deleting recovery. The nested
 * State enum names a processing, awaiting, finished or error step for these flows. A
 * StateChangedListener receives State values, and the enum's predicates group them so callers can
 * test for busy, error or flow-specific states without listing constants.
 */
package com.ixlevan.encap.android.client.api;

import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;

import java.util.List;

public interface EncapController {
    public void cancelSession(AsyncCallback<CancelSessionResult> resultCallback);

    public EncapConfig getConfig();

    public CharSequence getRegistrationId();

    /**
     * These query methods declare the checked ErrorCodeException, so callers must handle or
     * rethrow it; getConfig, getRegistrationId and isOperationInProgress do not.
     */
    public List<AuthMethod> getActivatedAuthMethods()
            throws ErrorCodeException;

    public List<RecoveryMethod> getActivatedRecoveryMethods()
            throws ErrorCodeException;

    public boolean isActivated()
            throws ErrorCodeException;

    public boolean isActivated(AuthMethod authMethod)
            throws ErrorCodeException;

    public boolean isOperationInProgress();

    public boolean isRecoveryActivated()
            throws ErrorCodeException;

    /**
     * Two overloads: one takes an AuthMethod, the other a recovery flag.
     */
    public void deactivate(AuthMethod authMethod, AsyncCallback<DeactivateResult> resultCallback);

    public void deactivate(boolean recovery, AsyncCallback<DeactivateResult> resultCallback);

    public void finishActivation(ActivationParameter activationParameter, AsyncCallback<FinishActivationResult> resultCallback);

    /**
     * Takes both an AuthParameter and an ActivationParameter, unlike finishAuthentication, yet
     * reports a FinishAuthenticationResult.
     */
    public void finishAddOrUpdate(AuthParameter authParameter, ActivationParameter activationParameter, AsyncCallback<FinishAuthenticationResult> resultCallback);

    public void finishAuthentication(AuthParameter authParameter, AsyncCallback<FinishAuthenticationResult> resultCallback);

    public void finishAddOrUpdateRecovery(EncapRecoveryParameter encapRecoveryParameter, AsyncCallback<FinishAddOrUpdateRecoveryResult> resultCallback);

    public void finishDeleteRecovery(EncapRecoveryParameter encapRecoveryParameter, AsyncCallback<FinishDeleteRecoveryResult> resultCallback);

    public void finishOfflineAuthentication(AuthParameter authParameter, AsyncCallback<FinishOfflineAuthenticationResult> resultCallback);

    public void finishRecovery(EncapRecoveryParameter encapRecoveryParameter, ActivationParameter activationParameter, AsyncCallback<FinishRecoveryResult> resultCallback);

    public void loadConfig(AsyncCallback<LoadConfigResult> resultCallback);

    /**
     * Unlike loadConfig, this call is synchronous and may throw ErrorCodeException.
     */
    public void setConfig(EncapConfig config)
            throws ErrorCodeException;

    public void setStateChangedListener(StateChangedListener stateChangedListener);

    public void startActivation(CharSequence activationCode, AsyncCallback<StartActivationResult> resultCallback);

    public void startAddOrUpdate(AsyncCallback<StartAddOrUpdateResult> resultCallback);

    public void startAddOrUpdate(String username, AsyncCallback<StartAddOrUpdateResult> resultCallback);

    public void startAuthentication(AsyncCallback<StartAuthenticationResult> resultCallback);

    public void startAuthentication(String username, AsyncCallback<StartAuthenticationResult> resultCallback);

    public void startAddOrUpdateRecovery(EncapToken encapToken, AsyncCallback<StartAddOrUpdateRecoveryResult> resultCallback);

    public void startDeleteRecovery(EncapToken encapToken, AsyncCallback<StartDeleteRecoveryResult> resultCallback);

    public void startOfflineAuthentication(String username, AsyncCallback<StartOfflineAuthenticationResult> resultCallback);

    /**
     * Takes no token or username; the recovery method and code arrive later through the
     * EncapRecoveryParameter given to finishRecovery.
     */
    public void startRecovery(AsyncCallback<StartRecoveryResult> resultCallback);


    public static interface StateChangedListener {
        public void onStateChanged(State state);
    }

    /**
     * States are grouped by flow; INITIALIZING and READY belong to no group and match none of the
     * predicates below.
     */
    public static enum State {
        INITIALIZING, READY, PROCESSING_CANCEL_SESSION, ERROR_CANCEL_SESSION, PROCESSING_LOAD_CONFIG, ERROR_LOAD_CONFIG, AWAITING_START_ACTIVATION, PROCESSING_START_ACTIVATION, AWAITING_FINISH_ACTIVATION, PROCESSING_AUTH_METHOD_ACTIVATION, PROCESSING_FINISH_ACTIVATION, FINISHED_ACTIVATION, ERROR_ACTIVATION, PROCESSING_START_AUTHENTICATION, AWAITING_FINISH_AUTHENTICATION, PROCESSING_AUTH_METHOD_AUTHENTICATION, PROCESSING_FINISH_AUTHENTICATION, FINISHED_AUTHENTICATION, ERROR_AUTHENTICATION, PROCESSING_START_ADD_OR_UPDATE_RECOVERY, AWAITING_FINISH_ADD_OR_UPDATE_RECOVERY, PROCESSING_FINISH_ADD_OR_UPDATE_RECOVERY, FINISHED_ADD_OR_UPDATE_RECOVERY, ERROR_ADD_OR_UPDATE_RECOVERY, PROCESSING_START_RECOVERY, AWAITING_FINISH_RECOVERY, PROCESSING_AUTH_METHOD_RECOVERY, PROCESSING_FINISH_RECOVERY, FINISHED_RECOVERY, ERROR_RECOVERY, PROCESSING_START_DELETE_RECOVERY, AWAITING_FINISH_DELETE_RECOVERY, PROCESSING_FINISH_DELETE_RECOVERY, FINISHED_DELETE_RECOVERY, ERROR_DELETE_RECOVERY, PROCESSING_DEACTIVATION, ERROR_DEACTIVATION, FINISHED_DEACTIVATION;

        /**
         * Returns true for exactly the sixteen PROCESSING_ constants and false for every other
         * state, including the AWAITING_ ones; a new PROCESSING_ constant must be added to this
         * switch or it will report false.
         */
        public boolean isOperationInProgress() {
            switch (this) {
                case PROCESSING_CANCEL_SESSION:
                case PROCESSING_FINISH_ACTIVATION:
                case PROCESSING_LOAD_CONFIG:
                case PROCESSING_START_ACTIVATION:
                case PROCESSING_AUTH_METHOD_ACTIVATION:
                case PROCESSING_FINISH_AUTHENTICATION:
                case PROCESSING_START_AUTHENTICATION:
                case PROCESSING_AUTH_METHOD_AUTHENTICATION:
                case PROCESSING_FINISH_ADD_OR_UPDATE_RECOVERY:
                case PROCESSING_START_ADD_OR_UPDATE_RECOVERY:
                case PROCESSING_FINISH_RECOVERY:
                case PROCESSING_AUTH_METHOD_RECOVERY:
                case PROCESSING_START_RECOVERY:
                case PROCESSING_FINISH_DELETE_RECOVERY:
                case PROCESSING_START_DELETE_RECOVERY:
                case PROCESSING_DEACTIVATION:
                    return true;
            }
            return false;
        }

        /**
         * Covers all seven activation states, including AWAITING_START_ACTIVATION,
         * FINISHED_ACTIVATION and ERROR_ACTIVATION.
         */
        public boolean isActivationState() {
            return this == AWAITING_START_ACTIVATION ||
                    this == PROCESSING_START_ACTIVATION ||
                    this == AWAITING_FINISH_ACTIVATION ||
                    this == PROCESSING_FINISH_ACTIVATION ||
                    this == FINISHED_ACTIVATION ||
                    this == ERROR_ACTIVATION ||
                    this == PROCESSING_AUTH_METHOD_ACTIVATION;
        }

        /**
         * Six authentication states; authentication has no AWAITING_START state, so its flow
         * begins at PROCESSING_START_AUTHENTICATION.
         */
        public boolean isAuthenticationState() {
            return this == PROCESSING_START_AUTHENTICATION ||
                    this == AWAITING_FINISH_AUTHENTICATION ||
                    this == PROCESSING_FINISH_AUTHENTICATION ||
                    this == FINISHED_AUTHENTICATION ||
                    this == ERROR_AUTHENTICATION ||
                    this == PROCESSING_AUTH_METHOD_AUTHENTICATION;
        }

        /**
         * Cancel-session and load-config flows have no FINISHED state, so only their processing
         * and error states match.
         */
        public boolean isCancelSessionState() {
            return this == PROCESSING_CANCEL_SESSION ||
                    this == ERROR_CANCEL_SESSION;
        }

        /**
         * Deactivation has no AWAITING state, so these three constants are its whole flow.
         */
        public boolean isDeactivationState() {
            return this == PROCESSING_DEACTIVATION ||
                    this == ERROR_DEACTIVATION ||
                    this == FINISHED_DEACTIVATION;
        }

        /**
         * Matches each of the eight ERROR_ constants, so the three recovery-related errors count
         * here even though they match none of the flow predicates above.
         */
        public boolean isErrorState() {
            return this == ERROR_CANCEL_SESSION ||
                    this == ERROR_LOAD_CONFIG ||
                    this == ERROR_ACTIVATION ||
                    this == ERROR_AUTHENTICATION ||
                    this == ERROR_ADD_OR_UPDATE_RECOVERY ||
                    this == ERROR_RECOVERY ||
                    this == ERROR_DELETE_RECOVERY ||
                    this == ERROR_DEACTIVATION;
        }

        public boolean isLoadConfigState() {
            return this == PROCESSING_LOAD_CONFIG ||
                    this == ERROR_LOAD_CONFIG;
        }
    }

}
