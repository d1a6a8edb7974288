package com.ixlevan.encap.android.client.api;

import app.nativebridge.StringTable;

/**
 * Push message methods used to contain and query push message metadata.
 */
public interface PushMessage {

    /**
     * Key used to store the Custom push message payload inside push message
     * data.
     */
    String CUSTOM_PUSH_PAYLOAD = null;

    /**
     * Key used to store the URL String inside push message data.
     */
    String URL_KEY = null;

    /**
     * Interface fields are implicitly static and final. This initializer therefore makes
     * loadConstants run when the interface is initialised, and its value only records that the
     * load ran.
     */
    boolean constantsLoaded = loadConstants();

    /**
     * Runs the string table initialisation for this interface.
     */
    static boolean loadConstants() {
        // Returns true unconditionally so that the call can sit in a field initializer.
        StringTable.load(PushMessage.class, 65);
        return true;
    }

    /**
     * Method used to check whether the push message is an activation push
     * message or not.
     * 
     * @return A boolean indicating whether the push message is an activation
     *         push message or not.
     */
    boolean isActivationMessage();

    /**
     * Method used to check whether the push message is an authentication push
     * message or not.
     * 
     * @return A boolean indicating whether the push message is an authentication
     *         push message or not.
     */
    boolean isAuthenticationMessage();

    /**
     * Method used to check whether the push message is a start push message or
     * not.
     * 
     * @return A boolean indicating whether the push message is a start
     *         push message or not.
     */
    boolean isStartMessage();

    /**
     * Method used to check whether the push message is a recovery performed notification.
     *
     * @return A boolean indicating whether the push message is a recovery performed notification
     *         message.
     */
    boolean isRecoveryPerformedNotification();

    /**
     * Method used to check whether the push message has a custom payload.
     * 
     * @return A boolean indicating whether the push message has a custom
     *         payload or not.
     */
    boolean hasCustomPayLoad();

    /**
     * Method used to retrieve the push message's custom payload.
     * 
     * @return The custom payload.
     */
    String getCustomPayload();
}
