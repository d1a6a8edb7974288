/*
 * ResultBase variant that also carries an ErrorCodeException; its constructor passes the first
 * four arguments through and null for the base class's last two.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;

public final class ErrorCodeResult extends ResultBase {
    public final ErrorCodeException errorCode;

    public ErrorCodeResult(Object payload,
                           XmlProperties properties,
                           ContextData meta,
                           IntPair intPair,
                           ErrorCodeException errorCode) {
        super(payload, properties, meta, intPair, null, null);
        this.errorCode = errorCode;
    }
}
