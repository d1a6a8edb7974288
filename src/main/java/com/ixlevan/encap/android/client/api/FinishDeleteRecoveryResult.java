package com.ixlevan.encap.android.client.api;

/**
 * Result object for the finish delete recovery call.
 */
public class FinishDeleteRecoveryResult extends FinishTokenResult {

}
