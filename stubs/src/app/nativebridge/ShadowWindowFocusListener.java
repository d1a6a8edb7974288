/*
 * Stand-in for WindowFocusListener's native, as a Robolectric shadow: native code keeps the last
 * focus state it was told.
 */
package app.nativebridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WindowFocusListener.class)
public class ShadowWindowFocusListener {

    static Boolean hasFocus;

    @Implementation
    protected static void a(boolean focus) {
        hasFocus = focus;
    }
}
