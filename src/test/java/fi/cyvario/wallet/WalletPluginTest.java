/*
 * Drives WalletPlugin through the Capacitor bridge of a started WebApp, with the wallet's state
 * set through zzad and its screens played by WalletActivity. Each test posts calls with increasing
 * callback ids, picks the answer for an id out of the scripts sent back, and checks its data or
 * error fields. Calls that open the wallet's screen are finished by runWalletScreen, whose result
 * goes back to MainActivity and produces the delayed answers. The tests cover the launch reason,
 * availability, token listing and status, the device id, push tokenization and its continuation,
 * and the activation results handed back to the wallet.
 */
package fi.cyvario.wallet;

import static app.nativebridge.ShadowStringTable.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.gardavo.fi.mobilbanktest.WebApp;
import com.google.android.gms.internal.tapandpay.zzad;
import com.google.android.gms.tapandpay.WalletActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** WalletPlugin from the app's start: the web app's calls answered from the stand-in wallet. */
@RunWith(RobolectricTestRunner.class)
public class WalletPluginTest {

    private WebApp app;
    /**
     * call increments this before use, so the last call's id is always String.valueOf(callbackId).
     */
    private int callbackId;

    @Before
    public void start() {
        // Each test starts with no active wallet, and tests that need one set it again afterwards.
        zzad.setActiveWallet(null);
        app = WebApp.start();
    }

    /** Posts a WalletPlugin call and returns the answer to it (or null when none came). */
    private JSONObject call(String method, String options) throws Exception {
        // The pre-increment makes ids start at 1, apart from fixed ids such as listener that are
        // posted directly.
        String id = String.valueOf(++callbackId);
        return answerTo(id, app.post(WebApp.call("WalletPlugin", method, options, id)));
    }

    private static JSONObject answerTo(String id, List<String> sent) throws Exception {
        for (String script : sent) {
            // The text between the first '(' and the last ')' of each script is parsed as one JSON
            // object and matched on its callbackId.
            JSONObject answer = new JSONObject(script.substring(script.indexOf('(') + 1, script.lastIndexOf(')')));
            if (id.equals(answer.getString("callbackId"))) {
                return answer;
            }
        }
        // Reached when no script answered, as with a call still waiting for the wallet's screen.
        return null;
    }

    /** The wallet's screen that the plugin started: it runs, and its result goes back to MainActivity. */
    private List<String> runWalletScreen() {
        ShadowActivity.IntentForResult started = shadowOf(app.activity).getNextStartedActivityForResult();
        Activity screen = Robolectric.buildActivity(WalletActivity.class, started.intent).create().get();
        // The result is fed to MainActivity under the started intent so the plugin can settle its
        // pending call, and answers then collects what the bridge sent.
        shadowOf(app.activity).receiveResult(started.intent, shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        return app.answers(1, 5);
    }

    /** androidTokenize and the wallet's screen: what the bridge sent once the screen's result came back. */
    private List<String> pushCard() throws Exception {
        // Sends three options under their keys. The answer comes only after the wallet screen, so
        // call's return value is ignored here.
        call("androidTokenize", "{\"" + token(5473) + "\":\"opc\",\"" + token(5474) + "\":\"Visa Debit\",\""
                + token(5475) + "\":\"1234\"}");
        return runWalletScreen();
    }

    private JSONObject onlyToken() throws Exception {
        JSONArray tokens = call("listTokens", "{}").getJSONObject("data").getJSONArray(token(8659));
        // Exactly one token is required, so callers can read the single pushed card.
        assertEquals(1, tokens.length());
        return tokens.getJSONObject(0);
    }

    @Test
    public void launchReasonAndParamsComeFromTheIntentThatReopenedTheApp() throws Exception {
        // The params travel Base64-encoded in the intent extra, and the plugin answers them as a
        // JSON object.
        String params = Base64.encodeToString("{\"card\":\"c1\"}".getBytes(), Base64.DEFAULT);
        // newIntent reopens the running activity, and the reported reason is the action's last
        // part after the dot, WALLET_ACTIVATION.
        app.controller.newIntent(new Intent("com.example.WALLET_ACTIVATION").putExtra(token(5491), params));

        JSONObject data = call("getLaunchReason", "{}").getJSONObject("data");
        assertEquals("WALLET_ACTIVATION", data.getString(token(5481)));
        assertEquals("c1", data.getJSONObject(token(5480)).getString("card"));
    }

    @Test
    public void walletAvailableReportsThePlayServicesCode() throws Exception {
        JSONObject data = call("walletAvailable", "{}").getJSONObject("data");
        // Holds for any code value: the boolean must be true exactly when the code is 0.
        assertEquals(data.getInt(token(5494)) == 0, data.getBoolean(token(5495)));
    }

    @Test
    public void aDeviceWithoutAWalletListsNoTokensAndRejectsWalletQueries() throws Exception {
        // With no active wallet the token list is empty rather than an error.
        assertEquals(0, call("listTokens", "{}").getJSONObject("data").getJSONArray(token(8659)).length());
        // 15002, no active wallet, is answered with its mapped text.
        assertEquals(token(5443), call("getActiveWalletId", "{}").getJSONObject("error").getString("code"));
        JSONObject status = call("getTokenStatus", "{\"" + token(5482) + "\":\"t1\"}");
        // The error's message and code come from two separate mapped strings.
        assertEquals(token(8688), status.getJSONObject("error").getString("message"));
        assertEquals(token(5443), status.getJSONObject("error").getString("code"));
    }

    @Test
    public void clientDeviceIdIsTheWalletsStableHardwareId() throws Exception {
        String id = call("getClientDeviceId", "{}").getJSONObject("data").getString(token(8707));
        // Two calls must give the same id.
        assertEquals(id, call("getClientDeviceId", "{}").getJSONObject("data").getString(token(8707)));
    }

    @Test
    public void pushedCardIsListedActiveAndSelectedAndTheWebAppIsTold() throws Exception {
        zzad.setActiveWallet("wallet-1");
        // The listener has its own id, so its event can be told apart from the tokenize answer.
        app.post(WebApp.call("WalletPlugin", "addListener", "{\"eventName\":\"" + token(8581) + "\"}", "listener"));

        List<String> sent = pushCard();
        // callbackId still holds the androidTokenize call's id, since runWalletScreen posts no
        // call.
        assertTrue(answerTo(String.valueOf(callbackId), sent).getBoolean("success"));
        JSONObject event = answerTo("listener", sent);
        // The event's data object is empty.
        assertEquals(0, event.getJSONObject("data").length());
        assertEquals("wallet-1", call("getActiveWalletId", "{}").getJSONObject("data").getString(token(8657)));

        JSONObject card = onlyToken();
        assertEquals("Visa Debit", card.getString(token(8660)));
        assertEquals("1234", card.getString(token(8661)));
        assertEquals(token(5441), card.getString(token(8663))); // state 5, active
        // The token id read from the list is the key for getTokenStatus.
        JSONObject status = call("getTokenStatus", "{\"" + token(5482) + "\":\"" + card.getString(token(8662)) + "\"}")
                .getJSONObject("data");
        assertTrue(status.getBoolean(token(8686)));
        assertEquals(token(5441), status.getString(token(8687)));
    }

    @Test
    public void pushTokenizeWithoutAWalletIsRejectedWithTheWalletsCode() throws Exception {
        // Without a wallet the screen still runs, and the rejection arrives in its result.
        List<String> sent = pushCard();
        JSONObject answer = answerTo(String.valueOf(callbackId), sent);
        assertFalse(answer.getBoolean("success"));
        assertEquals(token(5443), answer.getJSONObject("error").getString("code"));
    }

    @Test
    public void aCardNetworkTheWalletDoesNotKnowIsRejected() throws Exception {
        zzad.setActiveWallet("wallet-1");
        // call returns an answer at once, so this failure comes before any wallet screen is
        // opened.
        JSONObject answer = call("androidTokenize", "{\"" + token(5424) + "\":\"other\",\"" + token(5473) + "\":\"opc\"}");
        assertFalse(answer.getBoolean("success"));
    }

    @Test
    public void continueTokenizationOfAPushedCardResolves() throws Exception {
        zzad.setActiveWallet("wallet-1");
        // A card is pushed first so the wallet holds a token to continue.
        pushCard();
        String issuerTokenId = onlyToken().getString(token(8662));

        // The continuation opens the wallet's screen again, and its answer arrives only through
        // runWalletScreen.
        call("continueTokenizationAndroid", "{\"" + token(5478) + "\":\"" + issuerTokenId + "\"}");
        assertTrue(answerTo(String.valueOf(callbackId), runWalletScreen()).getBoolean("success"));
    }

    @Test
    public void continueTokenizationOfAnUnknownTokenIsRejected() throws Exception {
        zzad.setActiveWallet("wallet-1");
        call("continueTokenizationAndroid", "{\"" + token(5478) + "\":\"missing\"}");
        // An unknown id is still passed to the wallet and is rejected in the screen's result.
        JSONObject answer = answerTo(String.valueOf(callbackId), runWalletScreen());
        assertEquals(token(5444), answer.getJSONObject("error").getString("code")); // 15003, token not found
    }

    @Test
    public void activateAndroidHandsTheCardBackToTheWallet() throws Exception {
        JSONObject answer = call("activateAndroid", "{\"" + token(5453) + "\":\"other\",\"" + token(5451) + "\":\"c1\",\""
                + token(5452) + "\":\"A Person\"}");
        // The call answers success while MainActivity ends with RESULT_OK and an intent whose
        // extras come from the options.
        assertTrue(answer.getBoolean("success"));
        ShadowActivity main = shadowOf(app.activity);
        assertEquals(Activity.RESULT_OK, main.getResultCode());
        assertEquals(token(5461), main.getResultIntent().getStringExtra(token(5460)));
        assertEquals("c1", main.getResultIntent().getStringExtra(token(5462)));
        assertEquals("A Person", main.getResultIntent().getStringExtra(token(5463)));
        // Handing the card back finishes MainActivity.
        assertTrue(app.activity.isFinishing());
    }

    @Test
    public void activateAndroidForSamsungUsesItsExtras() throws Exception {
        // A different wallet value selects another set of extra keys, which are checked below.
        call("activateAndroid", "{\"" + token(5453) + "\":\"" + token(5434) + "\",\"" + token(5451) + "\":\"c1\"}");
        Intent result = shadowOf(app.activity).getResultIntent();
        assertEquals(token(5458), result.getStringExtra(token(5457)));
        assertEquals("c1", result.getStringExtra(token(5459)));
    }

    @Test
    public void activateAndroidWithoutAWalletIdCancels() throws Exception {
        // Without a wallet id the call still succeeds, but the activity ends with RESULT_CANCELED.
        assertTrue(call("activateAndroid", "{\"" + token(5451) + "\":\"c1\"}").getBoolean("success"));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(app.activity).getResultCode());
        assertTrue(app.activity.isFinishing());
    }

    @Test
    public void cancelAndroidWalletActivationCancelsAndCloses() throws Exception {
        // The answer is ignored, and only the activity's result and its finishing are checked.
        call("cancelAndroidWalletActivation", "{}");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(app.activity).getResultCode());
        assertTrue(app.activity.isFinishing());
    }
}
