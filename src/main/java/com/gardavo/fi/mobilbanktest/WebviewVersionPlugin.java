package com.gardavo.fi.mobilbanktest;

import android.content.pm.PackageInfo;
import android.webkit.WebView;

import app.nativebridge.StringTable;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin
public class WebviewVersionPlugin extends Plugin {
    @Override
    public void load(){}

    @PluginMethod()
    public void getVersion(PluginCall call) {
        // Key names and the fallback text come from the native table, so these indices must match
        // it.
        String versionCodeKey = StringTable.a(8399);
        String versionNameKey = StringTable.a(8400);
        String packageNameKey = StringTable.a(8401);
        String fallbackValue = StringTable.a(8402);
        JSObject ret = new JSObject();
        try {
            bridge.getWebView();
            // The result may be null. In that case every key gets the fallback value.
            PackageInfo webViewInfo = WebView.getCurrentWebViewPackage();
            if (webViewInfo != null) {
                ret.put(packageNameKey, webViewInfo.packageName);
                ret.put(versionNameKey, webViewInfo.versionName);
                // versionCode is an int, but the fallback branches store a string under the same
                // key, so callers can see either type.
                ret.put(versionCodeKey, webViewInfo.versionCode);
            } else {
                ret.put(packageNameKey, fallbackValue);
                ret.put(versionNameKey, fallbackValue);
                ret.put(versionCodeKey, fallbackValue);
            }
        } catch (Exception e) {
            // Any exception produces the same output as a null package.
            ret.put(packageNameKey, fallbackValue);
            ret.put(versionNameKey, fallbackValue);
            ret.put(versionCodeKey, fallbackValue);
        }
        // Always resolves and never rejects. Callers detect failure only by the fallback values.
        call.resolve(ret);
    }
}
