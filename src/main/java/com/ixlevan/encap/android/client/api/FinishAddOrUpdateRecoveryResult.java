/*
 * Adds nothing to FinishTokenResult; it only gives this result its own type.
 */
package com.ixlevan.encap.android.client.api;

public class FinishAddOrUpdateRecoveryResult extends FinishTokenResult {
}
