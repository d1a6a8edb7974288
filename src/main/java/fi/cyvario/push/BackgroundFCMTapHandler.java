/*
 * Short-lived activity started by a notification tap: reads the message id and the JSON data from
 * the intent extras, forwards them to BackgroundFcm.onNotificationTap, then brings the app's
 * launch activity forward and finishes itself.
 */
package fi.cyvario.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.nativebridge.StringTable;

import com.getcapacitor.JSObject;

import org.json.JSONException;

public class BackgroundFCMTapHandler extends Activity {
    private static String TAG;

    static {
        StringTable.register(BackgroundFCMTapHandler.class, 304);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String defaultString = StringTable.get(4045);
        super.onCreate(savedInstanceState);

        // Both values keep the table default when the extras lack their keys.
        String notificationId = defaultString;
        String data = defaultString;
        try {
            Intent intent = getIntent();
            notificationId = intent.getExtras().getString(StringTable.get(4047), defaultString);
            data = intent.getExtras().getString(StringTable.get(4048), defaultString);
            // If the data is not valid JSON, the catch skips the forwarding, but the app is still
            // launched below.
            JSObject _data = new JSObject(data);
            BackgroundFcm.onNotificationTap(notificationId, _data);
            Log.d(TAG, StringTable.get(4046) + notificationId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // setFlags replaces any flags on the launch intent; SINGLE_TOP reuses the launch activity
        // if it is already on top.
        startActivity(getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName()).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
