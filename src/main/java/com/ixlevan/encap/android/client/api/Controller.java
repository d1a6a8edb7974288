/*
 * A single type combining the EncapController and DeviceStatusController interfaces, with nothing
 * added.
 */
package com.ixlevan.encap.android.client.api;

public interface Controller extends EncapController, DeviceStatusController {

}
