package com.ixlevan.encap.android.client.api;

/**
 * Adds no fields and carries only what StartResult holds.
 */
public class StartDeleteRecoveryResult extends StartResult {


    /**
     * Instantiates a new Start delete recovery result.
     */
    public StartDeleteRecoveryResult() {
        super();
    }
}
