package com.gardavo.fi.mobilbanktest;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;

import com.getcapacitor.BridgeActivity;
import com.getcapacitor.BridgeWebChromeClient;

import fi.cyvario.push.BackgroundFcm;
import fi.cyvario.wallet.WalletPlugin;

public class MainActivity extends BridgeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Plugins must be registered before super.onCreate, which builds the bridge from the
        // registered list.
        registerPlugin(BackgroundFcm.class);
        registerPlugin(WebviewVersionPlugin.class);
        registerPlugin(WalletPlugin.class);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Called after super.onStart so the bridge and WebView exist. The client is replaced on
        // every start.
        this.getBridge().getWebView().setWebChromeClient(new BridgeWebChromeClient(this.bridge) {
            @Override
            public Bitmap getDefaultVideoPoster() {
                // A 1×1 bitmap filled with alpha 0 is fully transparent. It replaces the default
                // poster shown before a video plays.
                Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawARGB(0, 0, 0, 0);
                return bitmap;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

}
