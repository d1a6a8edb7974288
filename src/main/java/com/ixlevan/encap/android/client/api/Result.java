package com.ixlevan.encap.android.client.api;

/**
 * Base result object for all Api calls.
 */
public abstract class Result {
}
