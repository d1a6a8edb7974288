/*
 * Lets the no-interaction parameter serve as an ActivationParameter; it adds no state.
 */
package com.ixlevan.encap.android.client.api;

public class DeviceNoInteractionActivationParameter
extends DeviceNoInteractionAuthParameter
implements ActivationParameter {
}
