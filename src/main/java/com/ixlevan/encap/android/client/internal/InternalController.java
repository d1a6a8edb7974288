/*
 * Declares a package-private contract for reporting a controller's API version as a string.
 */
package com.ixlevan.encap.android.client.internal;

interface InternalController {
    public String getApiVersion();
}
