/*
 * Packages a state change as a Runnable so it can be handed to a thread or executor; run passes
 * the stored state to the stored listener.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.EncapController;

public final class StateChangedNotifier implements Runnable
{
    public final EncapController.StateChangedListener listener;
    public final EncapController.State state;

    public StateChangedNotifier(final EncapController.StateChangedListener listener, final EncapController.State state) {
        this.listener = listener;
        this.state = state;
    }

    @Override
    public final void run() {
        this.listener.onStateChanged(this.state);
    }
}
