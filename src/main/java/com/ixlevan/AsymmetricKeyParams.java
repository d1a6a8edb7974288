/*
 * Key parameters holding a point; the stored point is whatever domainParams.validatePoint returns
 * for it.
 */
package com.ixlevan;

public final class AsymmetricKeyParams extends KeyParameters {
    public final ECPoint2 keyParams;

    public AsymmetricKeyParams(ECPoint2 keyParams, DomainParameters2 domainParams) {
        super(false, domainParams);
        this.keyParams = domainParams.validatePoint(keyParams);
    }
}
