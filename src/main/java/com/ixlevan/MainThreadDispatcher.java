/*
 * Queues Runnables and runs them in batches on a single background HandlerThread, created lazily
 * with foreground priority. post adds the Runnable to pending under queueLock and sends message 1
 * either at once or after 100 ms. The handler takes the whole queue, discards other queued
 * message-1 triggers, and runs the batch in posting order under dispatchLock.
 */
package com.ixlevan;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.LinkedList;

public final class MainThreadDispatcher {

    public final static Object queueLock = new Object();

    public final static Object dispatchLock = new Object();

    public final static boolean delayEnabled = true;

    public final static LinkedList<Runnable> deferred = new LinkedList<Runnable>();

    public static DispatchHandler handler = null;

    /**
     * queueLock makes sure only one thread and handler are ever created; every later call returns
     * that same handler.
     */
    public static Handler getHandler() {
        synchronized (queueLock) {
            if (handler == null) {
                HandlerThread ht = new HandlerThread(app.nativebridge.StringTable.a(4653), Process.THREAD_PRIORITY_FOREGROUND);
                ht.start();
                handler = new DispatchHandler(ht.getLooper());
            }
            return handler;
        }
    }

    public static void post(Runnable toRun, boolean defer) {
        Handler handler = getHandler();
        synchronized (queueLock) {
            pending.add(toRun);

            if (defer && delayEnabled)
                handler.sendEmptyMessageDelayed(1, 100);
            else
                handler.sendEmptyMessage(1);
        }
    }

    public final static LinkedList<Runnable> pending = new LinkedList<Runnable>();

    public final static class DispatchHandler extends Handler {

        public DispatchHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            if (msg.what == 1) {
                synchronized (dispatchLock) {

                    LinkedList<Runnable> pendingEvents;
                    synchronized (queueLock) {
                        pendingEvents = (LinkedList<Runnable>) pending.clone();
                        pending.clear();
                        // Other queued triggers are removed because this pass already takes every
                        // pending Runnable; a later post sends a new trigger.
                        getHandler().removeMessages(1);
                    }

                    if (pendingEvents.size() > 0) {
                        for (Runnable r : pendingEvents) {
                            // Runs outside queueLock so a Runnable can call post without blocking;
                            // the work it posts joins a later batch.
                            r.run();
                        }
                    }

                }
            }
        }

    }

}
