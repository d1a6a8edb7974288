/*
 * Stand-in for IntentReceiver's native, as a Robolectric shadow: the broadcasts native code is
 * handed are kept, in the order they came.
 */
package app.nativebridge;

import android.content.Context;
import android.content.Intent;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBroadcastReceiver;

@Implements(IntentReceiver.class)
public class ShadowIntentReceiver extends ShadowBroadcastReceiver {

    public static final List<Intent> received = new ArrayList<>();

    @Implementation
    protected void a(Context context, Intent intent) {
        received.add(intent);
    }
}
