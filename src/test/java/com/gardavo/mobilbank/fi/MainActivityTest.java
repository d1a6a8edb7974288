/*
 * Builds MainActivity through its full Robolectric lifecycle and checks that its web view last
 * loaded the launch URL named in config.xml.
 */
package com.gardavo.mobilbank.fi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import org.apache.cordova.ConfigXmlParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.gardavo.fi.mobilbanktest.WebApp;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsAndLoadsTheLaunchUrlOfConfigXml() {
        WebApp.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // A separate ConfigXmlParser reads the same config.xml, so the expected URL comes from the
        // file and not from the activity.
        ConfigXmlParser config = new ConfigXmlParser();
        config.parse(activity);
        // CordovaActivity gives its web view the id 100.
        WebView webView = activity.findViewById(100);
        assertEquals("https://localhost/index.html", config.getLaunchUrl());
        assertEquals(config.getLaunchUrl(), shadowOf(webView).getLastLoadedUrl());
    }
}
