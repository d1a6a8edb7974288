/*
 * Part of the host stand-in: Robolectric's WebView, keeping every script the bridge evaluates in the
 * page (its answers to plugin calls and its events) for WebApp to read.
 */
package com.gardavo.fi.mobilbanktest;

import android.webkit.ValueCallback;
import android.webkit.WebView;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

@Implements(WebView.class)
public class ShadowBridgeWebView extends ShadowWebView {
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        sent.add(script);
    }

    static List<String> sent(WebView webView) {
        Object shadow = Shadow.extract(webView);
        return shadow instanceof ShadowBridgeWebView ? ((ShadowBridgeWebView) shadow).sent : Collections.emptyList();
    }
}
