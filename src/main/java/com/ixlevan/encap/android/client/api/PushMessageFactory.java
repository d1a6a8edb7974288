package com.ixlevan.encap.android.client.api;

import android.content.Intent;

import app.nativebridge.StringTable;

import com.ixlevan.PushMessageImpl;

import java.net.URISyntaxException;

/**
 * Factory class that can be used to generate instances of the PushMessage interface.
 */
public class PushMessageFactory {

    /**
     * Creates a new PushMessage instance using the Intent class. Make sure to
     * include the data that was sent inside the push message into the Intent
     * object in the key/value format.
     * 
     * @param intent
     *            An Intent containing push message data in the key/value
     *            format.
     * @return A PushMessage instance.
     * @throws URISyntaxException
     *             If the push message data cannot be parsed.
     */
    public static PushMessage createFromIntent(Intent intent) throws URISyntaxException {
        // Reads two string extras by key. A missing extra yields null, which is passed on
        // unchanged, and a null intent throws NullPointerException.
        return new PushMessageImpl(intent.getStringExtra(StringTable.get(5983)), intent.getStringExtra(
                StringTable.get(5984)));
    }
}
