/*
 * Drives the web app through WebApp. One test calls WebviewVersionPlugin over the bridge and reads
 * the JSON reply from the last script sent back, once with the shadow's web view package and once
 * with none. The other checks that the deep-link activity hands its intent on to MainActivity.
 */
package com.gardavo.fi.mobilbanktest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import app.nativebridge.ShadowStringTable;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Takes the last script in the list and parses the text between its first '(' and its last ')'
     * as JSON; an empty list throws IndexOutOfBoundsException.
     */
    static JSONObject answer(List<String> sent) throws Exception {
        String script = sent.get(sent.size() - 1);
        return new JSONObject(script.substring(script.indexOf('(') + 1, script.lastIndexOf(')')));
    }

    @Test
    public void startLoadsThePluginsAndGetVersionAnswersWithTheWebViewPackage() throws Exception {
        WebApp app = WebApp.start();
        assertTrue(app.pluginIds().containsAll(List.of("BackgroundFcm", "WebviewVersionPlugin")));

        // Callback id "1" here and "2" below keep the two calls apart; the reply's data object
        // holds the three keys the string table names.
        JSONObject data = answer(app.post(WebApp.call("WebviewVersionPlugin", "getVersion", "{}", "1"))).getJSONObject("data");
        assertEquals("com.google.android.webview", data.getString(ShadowStringTable.token(8401)));
        assertEquals("126.0.6478.71", data.getString(ShadowStringTable.token(8400)));
        assertEquals(647807100, data.getInt(ShadowStringTable.token(8399)));

        // With no current package set, each of the three keys is expected to hold the same
        // fallback text.
        ShadowWebView.setCurrentWebViewPackage(null);
        data = answer(app.post(WebApp.call("WebviewVersionPlugin", "getVersion", "{}", "2"))).getJSONObject("data");
        String fallback = ShadowStringTable.token(8402);
        for (int key = 8399; key <= 8401; key++) {
            assertEquals(fallback, data.getString(ShadowStringTable.token(key)));
        }
    }

    @Test
    public void deepLinkRestartsMainActivityAloneWithTheSameData() {
        Uri link = Uri.parse("com.gardavo.fi.mobilbanktest://oob?token=abc");
        Intent view = new Intent(Intent.ACTION_VIEW, link).putExtra("extra", "kept");
        NewOobAppUrlTaskActivity activity = Robolectric.buildActivity(NewOobAppUrlTaskActivity.class, view).create().get();

        // getNextStartedActivity gives null when the activity started nothing, which assertNotNull
        // catches.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(link, started.getData());
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("kept", started.getStringExtra("extra"));
        // Only these two flags are masked out and checked, so others may be set as well;
        // CLEAR_TASK acts only together with NEW_TASK, leaving MainActivity alone in a fresh task.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, started.getFlags() & flags);
    }
}
