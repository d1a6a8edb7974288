package com.ixlevan.encap.android.client.api;

/**
 * Available recovery methods.
 * See {@link StartAddOrUpdateRecoveryResult#getRecoveryMethods()}
 */
public enum RecoveryMethod {
    /**
     * Declaration order fixes the ordinals, with UNSET_METHOD at 0 and CLOUD_BACKUP at 1.
     */
    UNSET_METHOD,
    CLOUD_BACKUP;
}
