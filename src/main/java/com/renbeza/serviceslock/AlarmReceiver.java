/*
 * Starts AppCheckServices each time the repeating alarm set by that service fires; if the service
 * is already running, it just receives another start command.
 */
package com.renbeza.serviceslock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {



    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("startAppAd11111");

        Intent serviceIntent = new Intent(context, AppCheckServices.class);

        context.startService(serviceIntent);

}
}
