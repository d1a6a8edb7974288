/*
 * Marker interface with no methods; callers cast instances to PrefsStoreAdapter.
 */
package com.ixlevan;

public interface StorageHandle {
}
