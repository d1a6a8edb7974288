/*
 * Offers one shared instance of a class with no state or behavior.
 */
package com.ixlevan;

public final class NullMarker {
   public static final NullMarker INSTANCE = new NullMarker();
}
