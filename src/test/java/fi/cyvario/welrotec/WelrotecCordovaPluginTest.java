package fi.cyvario.welrotec;

import static app.nativebridge.ShadowStringTable.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gardavo.fi.mobilbanktest.WebApp;
import com.welrotec.cardcompanionsdk.enums.ErrorsEnum;
import java.util.List;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The card PIN plugin from the app's start, called as the web app calls it. Under the string table's
 * stand-in a good request stops at the SDK's connectivity check (a system service named by the
 * table), so these go through the input checks the SDK makes before it.
 */
@RunWith(RobolectricTestRunner.class)
public class WelrotecCordovaPluginTest {

    private static final String SERVER = "http://127.0.0.1:1/";

    /** Posts one action with one argument object, keyed by the table entries the plugin reads. */
    static List<String> call(int action, int[] keys, String... values) throws Exception {
        JSONObject arg = new JSONObject();
        for (int i = 0; i < keys.length; i++) {
            arg.put(token(keys[i]), values[i]);
        }
        WebApp app = WebApp.start();
        return app.postAndWait(WebApp.cordova("WelrotecCordovaPlugin", token(action), new JSONArray().put(arg).toString(), "7"), 5);
    }

    static JSONObject reply(List<String> sent) throws Exception {
        String script = sent.get(sent.size() - 1);
        return new JSONObject(script.substring(script.indexOf('{'), script.lastIndexOf('}') + 1));
    }

    @Test
    public void definePinAnswersThePinFormatErrorForAThreeDigitPin() throws Exception {
        JSONObject reply = reply(call(3360, new int[] {3328, 3329, 3330, 3331, 3332, 3333}, "123", "client", "user", "device", "app", SERVER));
        assertEquals(ErrorsEnum.PIN_FORMAT_ERROR.getErrorCode(), reply.getString(token(3334)));
    }

    @Test
    public void definePinTokenAnswersNullInputForABlankClientId() throws Exception {
        JSONObject reply = reply(call(3361, new int[] {3335, 3336, 3337, 3338}, "1234", " ", "user", SERVER));
        assertEquals(ErrorsEnum.NULL_INPUT_PARAMS.getErrorCode(), reply.getString(token(3339)));
    }

    @Test
    public void getPinTokenCaptchaAnswersNullInputAndSendsNoNotify() throws Exception {
        JSONObject reply = reply(call(3359, new int[] {3340, 3341, 3342}, "", "user", SERVER));
        assertEquals(ErrorsEnum.NULL_INPUT_PARAMS.getErrorCode(), reply.getString(token(3343)));
        assertFalse(reply.has(token(3346)));
    }

    /** Its reply reads the captcha, which a refused request lacks: the bridge answers an error. */
    @Test
    public void postDataForGetPinIsDispatchedAndFailsWithoutACaptcha() throws Exception {
        List<String> sent = call(3358, new int[] {3347, 3348, 3349, 3350, 3351, 3352}, "", "user", "device", "app", "service", SERVER);
        assertTrue(sent.get(sent.size() - 1).startsWith("cordova.callbackFromNative('7',false," + PluginResult.Status.ERROR.ordinal() + ","));
    }
}
