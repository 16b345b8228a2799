/*
 * Finds the foreground app from the top activity of the single task returned by
 * getRunningTasks(1).
 */
package com.renbeza.serviceslock;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class PreLollipopDetector implements Detector {

    @Override
    public String getForegroundApp(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> appTask = mActivityManager.getRunningTasks(1);
        // An empty task list would throw at get(0) here.
        String foregroundTaskPackageName = appTask.get(0).topActivity.getPackageName();
        PackageManager pm = context.getPackageManager();

        PackageInfo foregroundAppPackageInfo = null;
        // Confirms the package through PackageManager and returns its name, or null when the
        // package is not found.
        try {
            foregroundAppPackageInfo = pm.getPackageInfo(foregroundTaskPackageName, 0);
            if (foregroundAppPackageInfo == null) return null;

            return foregroundAppPackageInfo.applicationInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
