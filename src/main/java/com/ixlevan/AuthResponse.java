package com.ixlevan;

import java.util.List;

/**
 * The server's reply to a start request (activation, authentication, add-or-update, deactivation)
 * as the session hands it on: the auth methods offered for authentication (authMethods), those
 * that may be activated (options), the properties holding the input rules and the registration id,
 * and the authentication context (meta). ErrorCodeResult is the same reply when it failed.
 */
public final class AuthResponse extends ResultBase {
    public AuthResponse(Object source, XmlProperties properties, ContextData meta, IntPair attempts,
                        List authMethods, List options) {
        super(source, properties, meta, attempts, authMethods, options);
    }
}
