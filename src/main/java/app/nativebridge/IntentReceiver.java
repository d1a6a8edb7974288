package app.nativebridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IntentReceiver extends BroadcastReceiver {

    private native void a(Context context, Intent intent);

    /**
     * onReceive runs on the main thread, so native work here blocks it.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        a(context, intent);
    }
}
