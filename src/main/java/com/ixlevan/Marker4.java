/*
 * Declares no members, so implementing it only adds a type to a class.
 */
package com.ixlevan;

public interface Marker4 {
}
