/*
 * Marker type that tags an auth parameter as usable for activation; it adds no methods.
 */
package com.ixlevan.encap.android.client.api;

public interface ActivationParameter extends AuthParameter {
}
