/*
 * Contract for a value that can be read both as a BigInteger and as an int.
 */
package com.ixlevan;

import java.math.BigInteger;

public interface NumberSource {
    abstract BigInteger toBigInteger();

    abstract int toInt();
}
