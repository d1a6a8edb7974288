package com.ixlevan;

import com.ixlevan.encap.android.client.api.AsyncCallback;

/**
 * Receives the Envelope an authentication method makes when it is activated: the secret, its
 * stored form and the storage names the activation keeps them under.
 */
public interface ActivationListener extends AsyncCallback<Envelope> {
}
