package app.nativebridge;

import android.view.Window;

public class WindowFlags {

    public static native void a(Window window, int flag);

    /**
     * This overload also takes a mask. JNI separates the two by signature.
     */
    public static native void a(Window window, int flags, int mask);
}
