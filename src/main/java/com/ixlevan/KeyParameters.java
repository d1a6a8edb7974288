/*
 * Wraps domain parameters that must not be null, since a null argument throws
 * NullPointerException; the isPrivate flag is accepted but not kept.
 */
package com.ixlevan;

public class KeyParameters extends ParamsBase {

    public final DomainParameters2 parameters;

    public KeyParameters(boolean isPrivate, DomainParameters2 parameters) {
        if (parameters == null) {
            throw new NullPointerException(app.nativebridge.StringTable.a(4627));
        }

        this.parameters = parameters;
    }

}
