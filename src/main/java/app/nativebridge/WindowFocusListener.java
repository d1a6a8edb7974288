package app.nativebridge;

import android.view.ViewTreeObserver;

// Forwards window focus changes to native code.
public class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {

    /**
     * Static, so native code gets only the flag and never the listener instance.
     */
    public static native void a(boolean hasFocus);

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        a(hasFocus);
    }
}
