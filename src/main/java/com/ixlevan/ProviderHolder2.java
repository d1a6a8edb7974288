package com.ixlevan;

import java.security.Provider;

/**
 * Holds the Provider passed in; the reference never changes.
 */
public class ProviderHolder2 {
    public ProviderHolder2(Provider provider) {
        this.provider = provider;
    }

    public final Provider provider;
}
