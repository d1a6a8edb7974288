/*
 * Result type for cancelling a session; it adds nothing to Result.
 */
package com.ixlevan.encap.android.client.api;

public class CancelSessionResult extends Result {

}
