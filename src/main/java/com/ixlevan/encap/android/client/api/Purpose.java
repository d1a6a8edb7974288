package com.ixlevan.encap.android.client.api;

/**
 * Enumeration representing the purpose of certain flows.
 */
public enum Purpose {
    /**
     * Purpose for activation calls.
     */
    ACTIVATION,

    /**
     * Purpose for authentication calls.
     */
    AUTHENTICATION,

    /**
     * Deprecated purpose for signing.
     */
    @Deprecated
    SIGNING,

    /**
     * Purpose for starting recovery by add or update.
     */
    ADD_OR_UPDATE,

    /**
     * Purpose for authentication combined with deactivation.
     */
    AUTHENTICATION_AND_DEACTIVATION
}
