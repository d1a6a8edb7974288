/*
 * Reports Google Play services availability through a callback, called synchronously once per
 * check.
 */
package com.ixlevan.encap.android.client.util;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class GooglePlayServiceAvailability {
	public static void isGooglePlayServiceAvailable(Context mContext, GMSAvailabilityListener listener){
		// Every result other than SUCCESS, including missing or disabled services, goes to
		// onGMSNeedUpdate.
		if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mContext)== ConnectionResult.SUCCESS) {
			listener.onGMSSuccess();
		}else{
			listener.onGMSNeedUpdate();
		}
	}
	public interface GMSAvailabilityListener{
		public void onGMSSuccess();
		public void onGMSNeedUpdate();
	}
}
