package com.ixlevan.encap.android.client.api;

import java.util.List;

/**
 * The result returned when starting to add a new recovery or update an existing recovery for a user.
 */
public class StartAddOrUpdateRecoveryResult extends Result {

    /**
     * Both fields stay null until they are set, and the getters return them exactly as stored.
     */
    private InputConfig inputConfig;
    private List<RecoveryMethod> recoveryMethods;

    /**
     * Retrieve the input configuration for the user input necessary to recover.
     * @return The {@link InputConfig} configured for the pending operation.
     */
    public InputConfig getInputConfig() {
        return inputConfig;
    }

    /**
     * List of possible recovery methods.
     * For the input configuration see {@link StartAddOrUpdateRecoveryResult#getInputConfig()}
     * @return The List of recovery methods as RecoveryMethod enums.
     */
    public List<RecoveryMethod> getRecoveryMethods() {
        // Returns the stored list itself, so changes made by the caller are visible through this
        // result.
        return recoveryMethods;
    }

    /**
     * Sets the InputConfig for the StartAddOrUpdateRecoveryResult instance.
     * @param inputConfig The InputConfig for the StartAddOrUpdateRecoveryResult.
     */
    public void setInputConfig(InputConfig inputConfig) {
        this.inputConfig = inputConfig;
    }

    /**
     * Sets the RecoveryMethods for the StartAddOrUpdateRecoveryResult.
     * @param recoveryMethods List of RecoveryMethod to set to the StartAddOrUpdateRecoveryResult.
     */
    public void setRecoveryMethods(List<RecoveryMethod> recoveryMethods) {
        // Keeps the reference passed in, including null, without copying it.
        this.recoveryMethods = recoveryMethods;
    }
}
