/*
 * Drives EncapCordovaPlugin through the Cordova bridge of a started WebApp. Each test posts an
 * action by its token and reads the callbackFromNative script that answers it. answer picks the
 * script for a callback id, and message extracts the first JSON object from its argument array, so
 * assertions can check both the success flag and the error fields. The tests cover a call before
 * init, an init that fails while the SDK controller is built, and setting, checking and clearing
 * the recovery token purpose.
 */
package fi.cyvario.encap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.nativebridge.ShadowStringTable;
import com.gardavo.fi.mobilbanktest.WebApp;
import com.ixlevan.encap.android.client.api.TokenPurpose;
import com.ixlevan.encap.android.client.api.exception.ErrorCode;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncapCordovaPluginTest {

    private static final String SERVICE = "EncapCordovaPlugin";

    /**
     * Posts one action and searches the scripts sent back for the one addressed to callbackId.
     * Other answers are skipped, and if none matches the test fails, listing what was sent.
     */
    private static String answer(WebApp app, int action, String args, String callbackId) {
        List<String> sent = app.postAndWait(WebApp.cordova(SERVICE, ShadowStringTable.token(action), args, callbackId), 5);
        for (String script : sent) {
            if (script.startsWith("cordova.callbackFromNative('" + callbackId + "',")) {
                return script;
            }
        }
        throw new AssertionError("no answer for " + callbackId + ": " + sent);
    }

    private static JSONObject message(String script) throws Exception {
        // Parses the text from the first '[' to the last ']' as a JSON array and returns its first
        // element, so the script's arguments must hold such an array with an object first.
        return new JSONArray(script.substring(script.indexOf('['), script.lastIndexOf(']') + 1)).getJSONObject(0);
    }

    @Test
    public void anActionBeforeInitAnswersNotInitedThroughTheBridge() throws Exception {
        WebApp app = WebApp.start();
        String script = answer(app, 3774, "[{}]", "e1");

        // false as the second argument marks an error callback.
        assertTrue(script, script.startsWith("cordova.callbackFromNative('e1',false,"));
        assertEquals(EncapCordovaErrorCode.NOT_INITED.getErrorCode(), message(script).getInt(ShadowStringTable.token(3724)));
    }

    @Test
    public void initBuildsTheSdksControllerWhichStopsAtTheKeyStoresHiddenType() throws Exception {
        WebApp app = WebApp.start();
        String config = "[{\"" + ShadowStringTable.token(3741) + "\":\"http://127.0.0.1:1/\"}]";
        String script = answer(app, 3773, config, "i1");

        // AndroidControllerImpl's ServiceRegistry asks the platform for the key store named by
        // table entry 3289; under the table stand-in that name is a token, so the controller is
        // not built and the plugin stays uninitialised.
        assertTrue(script, script.startsWith("cordova.callbackFromNative('i1',false,"));
        JSONObject error = message(script);
        assertEquals(ErrorCode.clientErrorUnexpected.getErrorCodeNumber(), error.getInt(ShadowStringTable.token(3718)));
        // The error text names the key store entry, showing where the controller's construction
        // stopped.
        assertTrue(error.toString(), error.getString(ShadowStringTable.token(3721)).contains(ShadowStringTable.token(3289)));
        // A later action still gets an error answer, so the failed init left the plugin
        // uninitialised.
        assertTrue(answer(app, 3775, "[]", "r1").startsWith("cordova.callbackFromNative('r1',false,"));
    }

    @Test
    public void theRecoveryTokenPurposeIsKeptUntilClearedAndNoTokenIsHeld() throws Exception {
        WebApp app = WebApp.start();
        String purpose = "[{\"" + ShadowStringTable.token(3770) + "\":\"" + TokenPurpose.DELETE_RECOVERY.name() + "\"}]";
        // A purpose given by a TokenPurpose constant name is accepted with a success callback.
        assertTrue(answer(app, 3786, purpose, "p1").startsWith("cordova.callbackFromNative('p1',true,"));
        // No token is held, so the check answers false even though a purpose is set.
        assertFalse(message(answer(app, 3788, "[]", "h1")).getBoolean(ShadowStringTable.token(3735)));
        assertTrue(answer(app, 3787, "[]", "c1").startsWith("cordova.callbackFromNative('c1',true,"));
        assertTrue(answer(app, 3785, "[]", "f1").startsWith("cordova.callbackFromNative('f1',true,"));

        // A name matching no TokenPurpose constant is rejected with RECOVERY_PURPOSE_INVALID.
        String unknown = answer(app, 3786, "[{\"" + ShadowStringTable.token(3770) + "\":\"NO_SUCH_PURPOSE\"}]", "p2");
        assertTrue(unknown, unknown.startsWith("cordova.callbackFromNative('p2',false,"));
        assertEquals(EncapCordovaErrorCode.RECOVERY_PURPOSE_INVALID.getErrorCode(), message(unknown).getInt(ShadowStringTable.token(3724)));
    }
}
