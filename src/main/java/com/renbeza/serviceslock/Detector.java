/*
 * Common contract for the ways of finding the foreground app's package name.
 */
package com.renbeza.serviceslock;

import android.content.Context;

public interface Detector {
    String getForegroundApp(Context context);
}
