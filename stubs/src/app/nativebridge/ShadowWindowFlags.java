/*
 * Stand-in for WindowFlags' natives, as a Robolectric shadow: the flags are set on the window.
 */
package app.nativebridge;

import android.view.Window;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WindowFlags.class)
public class ShadowWindowFlags {

    @Implementation
    protected static void a(Window window, int flag) {
        window.addFlags(flag);
    }

    @Implementation
    protected static void a(Window window, int flags, int mask) {
        window.setFlags(flags, mask);
    }
}
