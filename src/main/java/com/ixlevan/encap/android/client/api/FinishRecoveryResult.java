package com.ixlevan.encap.android.client.api;

/**
 * Result object for the finish recovery call.
 */
public class FinishRecoveryResult extends FinishTokenResult {

}
