/*
 * True only for REQUIRED or OPTIONAL; any other mode, or null, gives false.
 */
package com.ixlevan;

public final class RequirementUtil {

    public static boolean isRequiredOrOptional(AuthConfig.Mode requirement) {
        return requirement == AuthConfig.Mode.REQUIRED || requirement == AuthConfig.Mode.OPTIONAL;
    }

}
