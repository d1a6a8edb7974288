/*
 * Checks that a window whose callback is wrapped in WindowCallbackWrapper still delivers a touch
 * and a key, both dispatched at the decor view, to listeners on the activity's views. All
 * listeners add to one list, so its order shows that the touch arrived before the key.
 */
package app.nativebridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.gardavo.fi.mobilbanktest.MainActivity;
import com.gardavo.fi.mobilbanktest.WebApp;

@RunWith(RobolectricTestRunner.class)
public class WindowCallbackWrapperTest {

    @Test
    public void touchAndKeyReachTheActivitysViews() {
        MainActivity activity = WebApp.start().activity;
        Window window = activity.getWindow();
        // The wrapper is built around the window's current callback, so it goes in after the
        // activity exists and before any event is dispatched.
        window.setCallback(new WindowCallbackWrapper(window.getCallback()));
        // Under Robolectric the web view may have no size: then the content frame gets the touch.
        ViewGroup content = activity.findViewById(android.R.id.content);
        List<Object> seen = new ArrayList<>();
        content.setOnTouchListener((v, event) -> seen.add(event));
        activity.getBridge().getWebView().setOnTouchListener((v, event) -> seen.add(event));
        content.setFocusableInTouchMode(true);
        // Runs the work pending on the main looper before focus is requested, so the request acts
        // on the view tree after that work.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(content.requestFocus());
        // The key listener goes on whichever view holds focus after the request; every listener
        // here returns the true that add gives, which marks the event consumed.
        window.getCurrentFocus().setOnKeyListener((v, code, event) -> seen.add(event));

        long now = SystemClock.uptimeMillis();
        MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        assertTrue(window.getDecorView().dispatchTouchEvent(touch));
        assertTrue(window.getDecorView().dispatchKeyEvent(key));

        // Two entries means the touch reached just one of the two touch listeners and the key
        // reached the focused view's listener.
        assertEquals(2, seen.size());
        assertEquals(MotionEvent.ACTION_DOWN, ((MotionEvent) seen.get(0)).getAction());
        assertEquals(key, seen.get(1));
    }
}
