package com.ixlevan;

import java.util.List;

/**
 * The server's reply to a start request (activation, authentication, add-or-update, deactivation):
 * the auth methods it offers for authentication (methods), those it allows to be activated
 * (serverMethods), the input rules (config, read by AuthChallengeParser.parse), the registration id
 * and the context to show the user.
 */
public final class AuthResponse {
    public final List<String> methods;
    public final List<String> serverMethods;
    public final XmlProperties config;
    public final String registrationId;
    public final ContextData authenticationContext;

    public AuthResponse(List<String> methods, List<String> serverMethods, XmlProperties config, String registrationId, ContextData authenticationContext) {
        this.methods = methods;
        this.serverMethods = serverMethods;
        this.config = config;
        this.registrationId = registrationId;
        this.authenticationContext = authenticationContext;
    }
}
