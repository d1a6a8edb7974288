package app.nativebridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.gardavo.fi.mobilbanktest.WebApp;

@RunWith(RobolectricTestRunner.class)
public class IntentReceiverTest {

    @Test
    public void aBroadcastReachesNativeCode() {
        Activity activity = WebApp.start().activity;
        ShadowIntentReceiver.received.clear();
        Intent intent = new Intent(activity, IntentReceiver.class).setAction("app.nativebridge.TEST");

        activity.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ShadowIntentReceiver.received.size());
        assertEquals("app.nativebridge.TEST", ShadowIntentReceiver.received.get(0).getAction());
    }
}
