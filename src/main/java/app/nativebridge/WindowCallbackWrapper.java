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

// Wraps an existing callback and hands each window-level event to native
// code together with the wrapped callback.
public class WindowCallbackWrapper implements Window.Callback {

    /**
     * Passed as the last argument of every native call below; Java never calls it directly.
     */
    private final Window.Callback wrapped;

    /**
     * No null check, so a null callback reaches native code on every event.
     */
    public WindowCallbackWrapper(Window.Callback wrapped) {
        this.wrapped = wrapped;
    }

    // --- native forwarders ---

    public native boolean a(MotionEvent event, Window.Callback cb);
    /**
     * JNI tells these overloads apart by name plus parameter types, so changing a parameter type
     * binds a different native symbol.
     */
    public native boolean b(KeyEvent event, Window.Callback cb);
    public native boolean a(KeyEvent event, Window.Callback cb);
    public native boolean a(AccessibilityEvent event, Window.Callback cb);
    public native boolean b(MotionEvent event, Window.Callback cb);
    public native boolean c(MotionEvent event, Window.Callback cb);
    public native void a(ActionMode mode, Window.Callback cb);
    public native void b(ActionMode mode, Window.Callback cb);
    public native void d(Window.Callback cb);
    public native void c(Window.Callback cb);
    public native boolean b(int featureId, Menu menu, Window.Callback cb);
    public native View a(int featureId, Window.Callback cb);
    public native void a(Window.Callback cb);
    public native boolean a(int featureId, MenuItem item, Window.Callback cb);
    public native boolean a(int featureId, Menu menu, Window.Callback cb);
    public native void c(int featureId, Menu menu, Window.Callback cb);
    public native boolean a(int featureId, View view, Menu menu, Window.Callback cb);
    public native boolean b(Window.Callback cb);
    public native boolean a(SearchEvent event, Window.Callback cb);
    public native void a(WindowManager.LayoutParams params, Window.Callback cb);
    public native void a(boolean hasFocus, Window.Callback cb);
    public native ActionMode a(ActionMode.Callback cb, Window.Callback orig);
    public native ActionMode a(ActionMode.Callback cb, int type, Window.Callback orig);

    // --- Window.Callback overrides ---

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return a(event, wrapped);
    }

    /**
     * Key events go to b(KeyEvent) and key shortcuts to a(KeyEvent). The letters do not follow
     * override order, so check the types before swapping calls.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return b(event, wrapped);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return a(event, wrapped);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return a(event, wrapped);
    }

    /**
     * Touch goes to b(MotionEvent), trackball to c and generic motion to a. Only the method letter
     * separates them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return b(event, wrapped);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        return c(event, wrapped);
    }

    /**
     * Finished maps to a(ActionMode) and started to b(ActionMode), the reverse of their order in
     * the interface.
     */
    @Override
    public void onActionModeFinished(ActionMode mode) {
        a(mode, wrapped);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        b(mode, wrapped);
    }

    /**
     * Attach maps to d(Window.Callback) while detach maps to a(Window.Callback).
     */
    @Override
    public void onAttachedToWindow() {
        d(wrapped);
    }

    @Override
    public void onContentChanged() {
        c(wrapped);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return b(featureId, menu, wrapped);
    }

    /**
     * The native result is returned as is. Under the platform contract, null means the default
     * panel view is used.
     */
    @Override
    public View onCreatePanelView(int featureId) {
        return a(featureId, wrapped);
    }

    @Override
    public void onDetachedFromWindow() {
        a(wrapped);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return a(featureId, item, wrapped);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return a(featureId, menu, wrapped);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        c(featureId, menu, wrapped);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return a(featureId, view, menu, wrapped);
    }

    /**
     * The no-argument overload maps to b(Window.Callback), and the SearchEvent overload maps to
     * a(SearchEvent, ...).
     */
    @Override
    public boolean onSearchRequested() {
        return b(wrapped);
    }

    @Override
    public boolean onSearchRequested(SearchEvent event) {
        return a(event, wrapped);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        a(params, wrapped);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        a(hasFocus, wrapped);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback cb) {
        return a(cb, wrapped);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback cb, int type) {
        return a(cb, type, wrapped);
    }
}
