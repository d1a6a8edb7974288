/*
 * Part of the host stand-in (Robolectric stands for the device): the web app's side of the bridge.
 * It starts MainActivity, posts bridge messages to the page's "androidBridge" interface as the web
 * app's JavaScript does, and collects what the bridge sends back to the page.
 */
package com.gardavo.fi.mobilbanktest;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import com.getcapacitor.Bridge;
import com.getcapacitor.MessageHandler;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

public final class WebApp {
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    private final MessageHandler bridgeInterface;
    private int seen;

    private WebApp(ActivityController<MainActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
        this.bridgeInterface = (MessageHandler) shadowOf(bridge().getWebView()).getJavascriptInterface("androidBridge");
    }

    /** The app's start: MainActivity created, started and resumed, its bridge up. */
    public static WebApp start() {
        // The device's WebView: Capacitor checks its version before it loads the page.
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionName = "126.0.6478.71";
        webView.setLongVersionCode(647807100L);
        ShadowWebView.setCurrentWebViewPackage(webView);
        return new WebApp(Robolectric.buildActivity(MainActivity.class).setup());
    }

    public Bridge bridge() {
        return activity.getBridge();
    }

    /** The ids of the plugins the bridge loaded. */
    public java.util.Set<String> pluginIds() {
        try {
            java.lang.reflect.Field plugins = Bridge.class.getDeclaredField("plugins");
            plugins.setAccessible(true);
            return new java.util.TreeSet<>(((java.util.Map<String, ?>) plugins.get(bridge())).keySet());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A Capacitor plugin call, as Capacitor's JavaScript posts it. */
    public static String call(String pluginId, String method, String options, String callbackId) {
        return "{\"type\":\"message\",\"callbackId\":\"" + callbackId + "\",\"pluginId\":\"" + pluginId
            + "\",\"methodName\":\"" + method + "\",\"options\":" + options + "}";
    }

    /** A Cordova plugin call, as Capacitor's Cordova compatibility posts it. */
    public static String cordova(String service, String action, String argsJsonArray, String callbackId) {
        return "{\"type\":\"cordova\",\"callbackId\":\"" + callbackId + "\",\"service\":\"" + service
            + "\",\"action\":\"" + action + "\",\"actionArgs\":" + org.json.JSONObject.quote(argsJsonArray) + "}";
    }

    /** Posts one message and returns what the bridge sent to the page until it fell quiet. */
    public List<String> post(String json) {
        bridgeInterface.postMessage(json);
        return answers(0, 0);
    }

    /** Posts one message and waits, up to {@code seconds}, for at least one answer. */
    public List<String> postAndWait(String json, int seconds) {
        bridgeInterface.postMessage(json);
        return answers(1, seconds);
    }

    /** What the bridge has sent to the page since the last call, waiting up to seconds for min of it. */
    public List<String> answers(int min, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        List<String> sent = ShadowBridgeWebView.sent(bridge().getWebView());
        int before;
        do {
            before = sent.size();
            settle();
        } while (sent.size() != before || (sent.size() - seen < min && System.currentTimeMillis() < end && pause()));
        List<String> out = new ArrayList<>(sent.subList(seen, sent.size()));
        seen = sent.size();
        return out;
    }

    private static boolean pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return true;
    }

    /** Lets the plugins' thread finish what was handed to it, then runs what it posted to the main thread. */
    private void settle() {
        CountDownLatch done = new CountDownLatch(1);
        bridge().execute(done::countDown);
        try {
            done.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
