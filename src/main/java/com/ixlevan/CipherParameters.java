/*
 * An empty marker interface; it declares no methods.
 */
package com.ixlevan;

public interface CipherParameters {
}
