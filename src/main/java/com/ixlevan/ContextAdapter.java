package com.ixlevan;

/**
 * The client that sends the controller's plain requests (load config, cancel session): the
 * controller sets request, then runs ActionTask or SessionTask on it.
 */
public final class ContextAdapter extends BaseClient {
    public AuthRequest request;

    public ContextAdapter(ServiceRegistry registry) {
        super(registry);
    }
}
