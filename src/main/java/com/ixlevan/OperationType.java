package com.ixlevan;

/**
 * The operation a push message's deep link asks for, read by AuthUriParser from the link's host.
 */
public enum OperationType {
    ACTIVATION,
    AUTHENTICATION,
    AUTH_AND_DEACTIVATE,
    ADD_OR_UPDATE,
    RECOVER,
    RECOVERY_NOTIFICATION
}
