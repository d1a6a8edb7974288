/*
 * Stand-in for WindowCallbackWrapper's natives, as a Robolectric shadow: each native hands its event
 * on to the wrapped callback (the last argument) and returns what that callback returns.
 */
package app.nativebridge;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WindowCallbackWrapper.class)
public class ShadowWindowCallbackWrapper {

    // generic motion
    @Implementation
    protected boolean a(MotionEvent event, Window.Callback cb) {
        return cb.dispatchGenericMotionEvent(event);
    }

    // key
    @Implementation
    protected boolean b(KeyEvent event, Window.Callback cb) {
        return cb.dispatchKeyEvent(event);
    }

    // key shortcut
    @Implementation
    protected boolean a(KeyEvent event, Window.Callback cb) {
        return cb.dispatchKeyShortcutEvent(event);
    }

    @Implementation
    protected boolean a(AccessibilityEvent event, Window.Callback cb) {
        return cb.dispatchPopulateAccessibilityEvent(event);
    }

    // touch
    @Implementation
    protected boolean b(MotionEvent event, Window.Callback cb) {
        return cb.dispatchTouchEvent(event);
    }

    // trackball
    @Implementation
    protected boolean c(MotionEvent event, Window.Callback cb) {
        return cb.dispatchTrackballEvent(event);
    }

    @Implementation
    protected void a(ActionMode mode, Window.Callback cb) {
        cb.onActionModeFinished(mode);
    }

    @Implementation
    protected void b(ActionMode mode, Window.Callback cb) {
        cb.onActionModeStarted(mode);
    }

    @Implementation
    protected void d(Window.Callback cb) {
        cb.onAttachedToWindow();
    }

    @Implementation
    protected void c(Window.Callback cb) {
        cb.onContentChanged();
    }

    @Implementation
    protected boolean b(int featureId, Menu menu, Window.Callback cb) {
        return cb.onCreatePanelMenu(featureId, menu);
    }

    @Implementation
    protected View a(int featureId, Window.Callback cb) {
        return cb.onCreatePanelView(featureId);
    }

    @Implementation
    protected void a(Window.Callback cb) {
        cb.onDetachedFromWindow();
    }

    @Implementation
    protected boolean a(int featureId, MenuItem item, Window.Callback cb) {
        return cb.onMenuItemSelected(featureId, item);
    }

    @Implementation
    protected boolean a(int featureId, Menu menu, Window.Callback cb) {
        return cb.onMenuOpened(featureId, menu);
    }

    @Implementation
    protected void c(int featureId, Menu menu, Window.Callback cb) {
        cb.onPanelClosed(featureId, menu);
    }

    @Implementation
    protected boolean a(int featureId, View view, Menu menu, Window.Callback cb) {
        return cb.onPreparePanel(featureId, view, menu);
    }

    @Implementation
    protected boolean b(Window.Callback cb) {
        return cb.onSearchRequested();
    }

    @Implementation
    protected boolean a(SearchEvent event, Window.Callback cb) {
        return cb.onSearchRequested(event);
    }

    @Implementation
    protected void a(WindowManager.LayoutParams params, Window.Callback cb) {
        cb.onWindowAttributesChanged(params);
    }

    @Implementation
    protected void a(boolean hasFocus, Window.Callback cb) {
        cb.onWindowFocusChanged(hasFocus);
    }

    @Implementation
    protected ActionMode a(ActionMode.Callback cb, Window.Callback orig) {
        return orig.onWindowStartingActionMode(cb);
    }

    @Implementation
    protected ActionMode a(ActionMode.Callback cb, int type, Window.Callback orig) {
        return orig.onWindowStartingActionMode(cb, type);
    }
}
