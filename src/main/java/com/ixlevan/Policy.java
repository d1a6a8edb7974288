package com.ixlevan;

/**
 * Switches that relax a check, each set by a system property of the given name to "true".
 */
public final class Policy {
    public static boolean isAllowed(String name) {
        return "true".equalsIgnoreCase(System.getProperty(name));
    }
}
