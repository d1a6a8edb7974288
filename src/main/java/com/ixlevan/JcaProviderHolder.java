/*
 * Holds one JCA Provider, fixed at construction.
 */
package com.ixlevan;

import java.security.Provider;

public class JcaProviderHolder {
    public JcaProviderHolder(Provider provider) {
        this.provider = provider;
    }

    public final Provider provider;
}
