/*
 * Finds the foreground app from usage events on API 21 and later, and returns null without
 * usage-access permission.
 */
package com.renbeza.serviceslock;

import android.annotation.TargetApi;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;

import com.jalrera.com.Startapp_add;

public class LollipopDetector implements Detector {
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public String getForegroundApp(Context context) {
        String currentApp = null;
        if (!Startapp_add.hasUsageStatsPermission(context))
            return currentApp;

        UsageStatsManager mUsageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long time = System.currentTimeMillis();
        // Scans the last hour of usage events in time order and keeps the package of the last
        // MOVE_TO_FOREGROUND event; the result is null if none occurred in that hour.
        UsageEvents usageEvents = mUsageStatsManager.queryEvents(time - 1000 * 60 * 60, time);
        UsageEvents.Event event = new UsageEvents.Event();

        while (usageEvents.hasNextEvent()) {
            usageEvents.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                currentApp = event.getPackageName();
            }
        }

        return currentApp;
    }
}
