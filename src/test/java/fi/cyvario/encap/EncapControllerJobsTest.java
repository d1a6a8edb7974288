package fi.cyvario.encap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.nativebridge.ShadowStringTable;
import com.gardavo.fi.mobilbanktest.WebApp;
import java.util.List;
import org.json.JSONArray;
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The plugin's jobs through the SDK's own controller (AndroidControllerImpl), from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class EncapControllerJobsTest {

    private static String last(List<String> sent) {
        return sent.get(sent.size() - 1);
    }

    private static JSONArray args(String script) throws Exception {
        return new JSONArray(script.substring(script.indexOf('['), script.lastIndexOf(']') + 1));
    }

    @Ignore("draft: runs once AndroidControllerImpl and its services join the build (init answers 109 until then)")
    @Test
    public void afterInitAFreshDeviceIsNotActivatedAndHasNoMethods() throws Exception {
        WebApp app = WebApp.start();
        String config = "[{\"" + ShadowStringTable.token(3741) + "\":\"http://127.0.0.1:1/\"}]";
        String init = last(app.postAndWait(WebApp.cordova("EncapCordovaPlugin", ShadowStringTable.token(3773), config, "i1"), 5));
        assertTrue(init, init.startsWith("cordova.callbackFromNative('i1',true,"));

        String activated = last(app.postAndWait(WebApp.cordova("EncapCordovaPlugin", ShadowStringTable.token(3774), "[{}]", "a1"), 5));
        assertTrue(activated, activated.startsWith("cordova.callbackFromNative('a1',true,"));
        assertEquals(ShadowStringTable.token(3747), args(activated).getString(0));

        String methods = last(app.postAndWait(WebApp.cordova("EncapCordovaPlugin", ShadowStringTable.token(3776), "[]", "m1"), 5));
        assertTrue(methods, methods.startsWith("cordova.callbackFromNative('m1',true,"));
        assertEquals(0, args(methods).getJSONArray(0).length());
    }
}
