package com.ixlevan;

/**
 * The client that sends the controller's plain requests (load config, cancel session): the
 * controller sets its pending request (authRequest, as on the other clients), then runs ActionTask
 * or SessionTask on it.
 */
public final class ContextAdapter extends BaseClient {
    public ContextAdapter(ServiceRegistry registry) {
        super(registry);
    }
}
