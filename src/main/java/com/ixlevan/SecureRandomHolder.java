package com.ixlevan;

import java.security.SecureRandom;

/**
 * The random generator and domain parameters Client hands the ephemeral key generator (as the
 * key half of a KeySpecPair).
 */
public final class SecureRandomHolder {
    public SecureRandom random;
    public DomainParameters2 config;
}
