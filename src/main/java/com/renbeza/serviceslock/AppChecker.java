/*
 * Asks a Detector for the foreground app every timeout ms on the main looper and reports each
 * package it finds to the listener.
 */
package com.renbeza.serviceslock;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public class AppChecker {

    public interface Listener {
        void onForeground(String process);
    }

    /**
     * Every check runs on the main thread, so the listener is called there and a slow detector
     * holds up the UI.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;
    /**
     * Delay in milliseconds from the end of one check to the next. A call to timeout() takes
     * effect at the next reschedule, even mid-loop.
     */
    private int timeout = 1000;
    private Runnable runnable;

    public AppChecker whenAny(Listener listener) {
        this.listener = listener;
        return this;
    }

    public AppChecker timeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public void start(final Context context) {
        // Cancels any earlier loop first, so calling start twice never leaves two loops polling.
        stop();
        // The detector is picked once per start by API level, and the runnable reuses it on every
        // pass.
        final Detector detector = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? new LollipopDetector() : new PreLollipopDetector();
        runnable = new Runnable() {
            @Override
            public void run() {
                String process = detector.getForegroundApp(context);
                if (process != null && listener != null) {
                    listener.onForeground(process);
                }
                // The runnable re-posts itself after each check, so the loop runs until stop
                // removes it. The first pass runs at once through post below.
                handler.postDelayed(this, timeout);
            }
        };
        handler.post(runnable);
    }

    public void stop() {
        if (runnable != null) {
            // Removes only the pending post of the latest runnable. A pass already running still
            // reschedules itself before it returns.
            handler.removeCallbacks(runnable);
        }
    }
}
