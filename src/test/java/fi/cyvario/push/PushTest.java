/*
 * Exercises the app's push path under Robolectric. It covers BackgroundFcm's foreground flag,
 * delivery of a data message by BackgroundFCMService to Capacitor's push plugin, and a
 * notification tap kept by BackgroundFCMTapHandler until the page listens. Both plugins keep
 * static fields that outlive a test, so forget resets them after each one. dataMessage builds the
 * message from a Bundle holding a message id, a title, a body and one more string.
 */
package fi.cyvario.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import app.nativebridge.ShadowStringTable;
import com.capacitorjs.plugins.pushnotifications.PushNotificationsPlugin;
import com.gardavo.fi.mobilbanktest.MainActivity;
import com.gardavo.fi.mobilbanktest.WebApp;
import com.google.firebase.messaging.RemoteMessage;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @After
    public void forget() {
        // These statics persist across tests in the same class loader, so without this reset a
        // stored message or notification id would reach the next test.
        BackgroundFcm.staticBridge = null;
        BackgroundFcm.remoteMessage = null;
        BackgroundFcm.notificationId = null;
        BackgroundFcm.gForeground = false;
        PushNotificationsPlugin.staticBridge = null;
        PushNotificationsPlugin.lastMessage = null;
    }

    private static RemoteMessage dataMessage() {
        Bundle bundle = new Bundle();
        // google.message_id supplies the id m1 that the page later receives.
        bundle.putString("google.message_id", "m1");
        bundle.putString(ShadowStringTable.token(2964), "Title");
        bundle.putString(ShadowStringTable.token(2965), "Body");
        bundle.putString(ShadowStringTable.token(2959), "3");
        return new RemoteMessage(bundle);
    }

    @Test
    public void foregroundFlagFollowsTheActivity() {
        WebApp app = WebApp.start();
        // A started app counts as in the foreground, and pause and resume flip the flag.
        assertTrue(BackgroundFcm.isInForeground());
        app.controller.pause();
        assertFalse(BackgroundFcm.isInForeground());
        app.controller.resume();
        assertTrue(BackgroundFcm.isInForeground());
    }

    @Test
    public void foregroundMessageGoesToCapacitorsPushPluginAndThePage() {
        WebApp app = WebApp.start();
        // Registers callback 5 for received notifications, so a foreground message reaches the
        // page as an answer to 5.
        app.post(WebApp.call("PushNotifications", "addListener", "{\"eventName\":\"pushNotificationReceived\"}", "5"));
        BackgroundFCMService service = Robolectric.setupService(BackgroundFCMService.class);
        service.onMessageReceived(dataMessage());
        List<String> sent = app.answers(1, 5);
        // One answer must carry callback 5, the message id and the title together.
        assertTrue(sent.toString(), sent.stream().anyMatch(s -> s.contains("\"callbackId\":\"5\"") && s.contains("\"m1\"") && s.contains("Title")));
    }

    @Test
    public void backgroundMessageTakesTheServicesOwnBranch() {
        WebApp app = WebApp.start();
        app.controller.pause();
        app.answers(0, 0);
        BackgroundFCMService service = Robolectric.setupService(BackgroundFCMService.class);
        // Its own notification: the notification service's name is a hidden string, so under the
        // stand-in the service lookup answers nothing and the path stops there.
        assertThrows(NullPointerException.class, () -> service.onMessageReceived(dataMessage()));
        // The failure comes before anything reaches Capacitor's plugin or the page.
        assertNull(PushNotificationsPlugin.lastMessage);
        assertTrue(app.answers(0, 0).isEmpty());
    }

    @Test
    public void tapBeforeThePluginLoadsIsDeliveredAtLoad() {
        Intent tap = new Intent().putExtra(ShadowStringTable.token(4047), "n7")
            .putExtra(ShadowStringTable.token(4048), "{\"" + ShadowStringTable.token(7740) + "\":\"x\"}");
        BackgroundFCMTapHandler handler = Robolectric.buildActivity(BackgroundFCMTapHandler.class, tap).create().get();
        // The tap handler forwards to MainActivity and finishes itself, keeping the notification
        // id in BackgroundFcm.
        assertEquals(MainActivity.class.getName(), shadowOf(handler).getNextStartedActivity().getComponent().getClassName());
        assertTrue(handler.isFinishing());
        assertEquals("n7", BackgroundFcm.notificationId);

        WebApp app = WebApp.start();
        // The tap stores no RemoteMessage, only the notification id and its data for later
        // delivery.
        assertNull(BackgroundFcm.remoteMessage);
        String listen = WebApp.call("BackgroundFcm", "addListener", "{\"eventName\":\"" + ShadowStringTable.token(7745) + "\"}", "9");
        // Adding the listener triggers delivery, so the answers to this post carry the stored id
        // n7 and the x value from the tap's data.
        List<String> sent = app.post(listen);
        assertTrue(sent.toString(), sent.stream().anyMatch(s -> s.contains("\"n7\"") && s.contains("\"x\"")));
    }
}
