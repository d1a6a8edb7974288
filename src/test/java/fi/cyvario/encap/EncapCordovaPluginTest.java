package fi.cyvario.encap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.nativebridge.ShadowStringTable;
import com.gardavo.fi.mobilbanktest.WebApp;
import java.util.List;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncapCordovaPluginTest {

    @Test
    public void anActionBeforeInitAnswersNotInitedThroughTheBridge() throws Exception {
        WebApp app = WebApp.start();
        String isActivated = ShadowStringTable.token(3774);
        List<String> sent = app.postAndWait(WebApp.cordova("EncapCordovaPlugin", isActivated, "[{}]", "e1"), 5);

        String script = sent.get(sent.size() - 1);
        assertTrue(script, script.startsWith("cordova.callbackFromNative('e1',false,"));
        JSONArray message = new JSONArray(script.substring(script.indexOf('['), script.lastIndexOf(']') + 1));
        assertEquals(EncapCordovaErrorCode.NOT_INITED.getErrorCode(), message.getJSONObject(0).getInt(ShadowStringTable.token(3724)));
    }
}
