package com.ixlevan;

import com.ixlevan.encap.android.client.api.AuthMethod;

import java.util.List;

/**
 * The controller's authentication methods, one entry per AuthMethod value (initAuthMethods fills
 * methods). getMethod answers the entry for a value, or null when none is registered for it.
 */
public final class AuthMethodRegistry {
    public List<AuthBase> methods;

    public final AuthBase getMethod(AuthMethod authMethod) {
        for (AuthBase method : methods) {
            if (method.getAuthMethod() == authMethod) {
                return method;
            }
        }
        return null;
    }
}
