/*
 * Result type for deactivation; it adds nothing to Result.
 */
package com.ixlevan.encap.android.client.api;

public class DeactivateResult extends Result {

}
