/*
 * Shows data-only FCM messages as local notifications while the app is in the background and sets
 * the launcher badge from the same data. All other messages go to the Capacitor push plugin's
 * MessagingService. The foreground flag is read from BackgroundFcm, whose lifecycle hooks keep it
 * current. Tapping a posted notification starts BackgroundFCMTapHandler with the message id and
 * the data map as a JSON string, and that activity hands both on to BackgroundFcm.
 */
package fi.cyvario.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Resources;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.nativebridge.StringTable;

import com.capacitorjs.plugins.pushnotifications.MessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONObject;

public class BackgroundFCMService extends MessagingService {

    private static final String TAG = null;

    static {
        StringTable.register(BackgroundFCMService.class, 363);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // All three conditions must hold: the app is not in the foreground, there is no
        // notification block, and the data map is not empty. A message that carries a notification
        // block goes to the superclass even while the app is in the background.
        if (!BackgroundFcm.isInForeground() && remoteMessage.getNotification() == null && remoteMessage.getData().size() > 0) {
            Log.d(StringTable.get(2963), StringTable.get(2962) + remoteMessage.getData());

            Map<String, String> data = remoteMessage.getData();
            // The title and body are read from two data keys; if a key is absent, null is passed
            // to the builder as that text.
            sendNotification(remoteMessage.getMessageId(), data.get(StringTable.get(2964)), data.get(StringTable.get(2965)), remoteMessage.getData());
            // The badge is updated only after the notification has been posted, and only on this
            // data-only path.
            updateBadgeCounter(data);
        } else {
            super.onMessageReceived(remoteMessage);
        }
    }

    /**
     * If the count value is missing or not numeric, parseInt throws, the value is logged and the
     * badge is set to 0; for example "5" gives 5, while an absent key or "abc" gives 0.
     */
    private void updateBadgeCounter(Map<String, String> data) {
        int counter;
        String countTag = StringTable.get(2959);
        try {
            counter = Integer.parseInt(data.get(countTag));
        } catch (Exception e) {
            counter = 0;
            Log.e(StringTable.get(2961), StringTable.get(2960) + data.get(countTag));
        }
        ShortcutBadger.applyCount(this, counter);
    }

    private void sendNotification(String messageId, String title, String message, Map<String, String> data) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(StringTable.get(2952));

        Intent intent = new Intent(this, BackgroundFCMTapHandler.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(StringTable.get(2953), messageId);
        String jsonData = new JSONObject(data).toString();
        intent.putExtra(StringTable.get(2954), jsonData);
        // The request code is the current time in milliseconds truncated to int, so notifications
        // posted at different moments get separate PendingIntents. FLAG_ONE_SHOT lets each one be
        // sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Resources resources = getApplicationContext().getResources();
        String packageName = getApplicationContext().getPackageName();
        // getIdentifier returns 0 when no resource with that name and type exists in the package,
        // and the application's own icon is then used instead.
        int iconId = resources.getIdentifier(StringTable.get(2955), StringTable.get(2956), packageName);
        if (iconId == 0) {
            iconId = getApplicationContext().getApplicationInfo().icon;
        }
        String channelId = StringTable.get(2957);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(iconId)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager2 = (NotificationManager) getSystemService(StringTable.get(2952));

        String channelName = StringTable.get(2958);
        // Creating a channel whose id already exists does not add a second channel, so calling
        // this for every message keeps one channel.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        notificationManager2.createNotificationChannel(channel);

        int notificationId = 0;

        // Without this data key every notification uses id 0 and replaces the one before it. When
        // the key is present, its value must parse as an int. The same table entry also names the
        // intent extra for the message id.
        if (data.get(StringTable.get(2953)) != null) notificationId = Integer.parseInt(data.get(StringTable.get(2953)));
        notificationManager2.notify(notificationId, notificationBuilder.build());
    }
}
