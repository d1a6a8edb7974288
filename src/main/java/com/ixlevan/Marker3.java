/*
 * Declares no methods; it serves as a type to implement or test for.
 */
package com.ixlevan;

public interface Marker3 {
}
