/*
 * Starts a Cordova web app, opening its configured launch URL when the activity is created.
 */
package com.gardavo.mobilbank.fi;

import android.os.Bundle;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which loads launchUrl from the Cordova config.
        loadUrl(this.launchUrl);
    }

}
