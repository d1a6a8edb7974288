/*
 * Capacitor plugin that sends notification taps to JavaScript listeners and tracks whether the app
 * is in the foreground. Its static fields are shared with the service and the tap activity: load
 * stores the bridge, and getBackgroundFCMInstance uses it to find the live plugin. A tap that
 * arrives while no instance can be found is stored statically and delivered once load runs. The
 * start, resume and pause hooks set the flag that BackgroundFCMService checks.
 */
package fi.cyvario.push;

import app.nativebridge.StringTable;

import com.getcapacitor.Bridge;
import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginHandle;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin
public class BackgroundFcm extends Plugin {
    /**
     * Stays null until load runs; until then, taps are queued instead of delivered.
     */
    public static Bridge staticBridge;

    /**
     * Only one pending tap is held, so a second tap before load overwrites the first.
     */
    protected static JSObject remoteMessage;
    protected static String notificationId;
    protected static boolean gForeground = false;

    static {
        StringTable.register(BackgroundFcm.class, 32);
    }


    @Override
    public void load() {
        super.load();
        staticBridge = this.bridge;

        // a tap stored before the plugin was loaded is delivered now
        if (remoteMessage != null) {
            handleNotificationTap(notificationId, remoteMessage);
            remoteMessage = null;
            notificationId = null;
        }
    }


    @Override
    protected void handleOnStart() {
        super.handleOnStart();
        gForeground = true;
    }

    @Override
    protected void handleOnResume() {
        gForeground = true;
    }

    @Override
    protected void handleOnPause() {
        super.handleOnPause();
        gForeground = false;
    }

    public static boolean isInForeground() {
        return gForeground;
    }

    /**
     * Builds an event holding the id, the whole data object and two fields copied out of the data,
     * then wraps it with a fixed key/value pair. Passing true to notifyListeners keeps the event
     * until a listener consumes it. A key that is missing from the data is copied as null by
     * getString.
     */
    public void handleNotificationTap(String notificationId, JSObject remoteMessage) {
        JSObject notificationJson = new JSObject();
        notificationJson.put(StringTable.get(7738), notificationId);
        notificationJson.put(StringTable.get(7739), remoteMessage);
        String _target = StringTable.get(7740);
        notificationJson.put(_target, remoteMessage.getString(_target));
        _target = StringTable.get(7741);
        notificationJson.put(_target, remoteMessage.getString(_target));

        JSObject ret = new JSObject();
        ret.put(StringTable.get(7742), StringTable.get(7743));
        ret.put(StringTable.get(7744), notificationJson);
        notifyListeners(StringTable.get(7745), ret, true);
    }

    /**
     * Delivers the tap at once when the plugin instance is reachable; otherwise it stores the tap
     * for load to deliver.
     */
    public static void onNotificationTap(String notificationId, JSObject remoteMessage) {
        BackgroundFcm backgroundFCMInstance = getBackgroundFCMInstance();
        if (backgroundFCMInstance == null) {
            BackgroundFcm.remoteMessage = remoteMessage;
            BackgroundFcm.notificationId = notificationId;
        } else {
            backgroundFCMInstance.handleNotificationTap(notificationId, remoteMessage);

        }
    }

    public static BackgroundFcm getBackgroundFCMInstance() {
        // Returns null when the bridge has not been set or has no WebView, which makes
        // onNotificationTap queue the tap.
        if (staticBridge == null || staticBridge.getWebView() == null) {
            return null;
        }
        PluginHandle plugin = staticBridge.getPlugin(StringTable.get(7737));
        if (plugin == null) {
            return null;
        }

        return (BackgroundFcm) plugin.getInstance();
    }
}
