/*
 * Runs as a sticky service that watches the foreground app. When that app is marked locked in
 * DataBaseAdapter, the service passes it to ActivityStartingHandler and remembers it in
 * mPackageName_assi, so it is not handled again until another app comes up. onCreate registers
 * ScreenReceiver for screen on and off, sets a repeating alarm that restarts the service through
 * AlarmReceiver, and starts the AppChecker listener; onDestroy releases the receiver and the
 * listener. The static fields share this state with other classes.
 */
package com.renbeza.serviceslock;

import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.widget.Toast;

import com.dalvanex.designdemo.DataBaseAdapter;
import com.facebook.ads.NativeAd;
import com.callevex.lockscre.ActivityStartingHandler;
import com.callevex.lockscre.ActivityStartingListener;
import com.callevex.lockscre.Changepincode;
import com.callevex.lockscre.ScreenReceiver;

import me.zhanghai.android.patternlock.BasePatternActivity;

public class AppCheckServices extends Service {
    public static final String TAG = AppCheckServices.class.getSimpleName();
    public static NativeAd nativeAd;
    public static Bitmap appmage;
    public static Bitmap appicon;

    public static String mPackageName_assi;
    /**
     * The latest foreground package reported by AppChecker; empty until the first report arrives.
     */
    public static String runningApp="";
    public static boolean IsservicesRunning=false;
    /**
     * While true, a locked app is not passed to the listener; this service sets it false when the
     * remembered app returns or an unlocked app comes up.
     */
    public static boolean openscreen=false;
    public static AppChecker appChecker;
    DataBaseAdapter dp;
    ActivityStartingListener mListener;
    BroadcastReceiver mReceiver;


    private Context context = null;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        mListener = new ActivityStartingHandler(getApplicationContext());

        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        mReceiver = new ScreenReceiver();
        // Registered in code because screen on and off broadcasts reach only receivers registered
        // at runtime.
        registerReceiver(mReceiver, screenFilter);
        dp = new DataBaseAdapter(this.getApplicationContext());
        try {
            Intent alarm = new Intent(getApplicationContext(), AlarmReceiver.class);
            AlarmManager manager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            // Request code 999 with no flags gives the same PendingIntent on every onCreate, so
            // the cancel below removes any earlier alarm before the new one is set.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 999, alarm, 0);
            // The interval is in milliseconds, the unit setRepeating uses, and the first alarm
            // fires right away.
            int interval = 50;

            if (manager != null) {
                manager.cancel(pendingIntent);

            }
            manager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), interval, pendingIntent);

        } catch (Exception e) {
            e.printStackTrace();
        }
        isConcernedAppIsInForeground();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    /**
     * Starts AppChecker with a listener for any foreground package and a timeout of 400; each
     * report runs the lock decision below.
     */
    public void isConcernedAppIsInForeground() {
        appChecker = new AppChecker();
        appChecker
                .whenAny(new AppChecker.Listener() {
                    @Override
                    public void onForeground(String process) {
                        IsservicesRunning=true;
                        runningApp=process;
                        Toast.makeText(getApplicationContext(), runningApp, Toast.LENGTH_SHORT);
                        System.out.println("AccessibilityEvent=" + runningApp);
                        try {

// The default keyboard, one specific popup case and this app itself are ignored, so their
// appearance never changes the remembered app or the lock state.
if(Keyboard_Hide_Unhi(runningApp)||androi_for_truecallpoup("", runningApp)||runningApp.equalsIgnoreCase(getPackageName()))
{



} else {

                            // When the last handled app comes back, only openscreen is reset, so a
                            // locked app that was already passed on is not sent to the listener
                            // again while it stays in front.
                            if (runningApp.equalsIgnoreCase(mPackageName_assi)) {
                                openscreen = false;
                                System.out.println("ISLock=return");

                            } else {
                                boolean is_lock = dp.islockapp(runningApp);
                                System.out.println("ISLock_lock=" + is_lock);
                                // A locked app is passed on only when openscreen is false and the
                                // keyguard is not showing; otherwise mPackageName_assi is left as
                                // it was, so the next report tries again.
                                if (is_lock && !openscreen && !runningApp.equalsIgnoreCase(mPackageName_assi)) {



                                    KeyguardManager myKM = (KeyguardManager) getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
                                    if (!myKM.inKeyguardRestrictedInputMode()) {


                                        // Changepincode.remove and BasePatternActivity.remove run
                                        // before the listener is told about the new package.
                                        Changepincode.remove();
                                        BasePatternActivity.remove();


                                        mListener.onActivityStarting(runningApp,"");
                                        mPackageName_assi = runningApp;

                                    }




                                }
                                // Looks up the same package again: an unlocked app becomes the
                                // remembered app and clears openscreen. Except for
                                // com.android.systemui, it also triggers the two remove calls.
                                boolean answer = dp.islockapp(runningApp);
                                System.out.println("ISLock===" + answer);
                                if (!answer) {
                                    if (!runningApp.equalsIgnoreCase("com.android.systemui")) {
                                        Changepincode.remove();
                                        BasePatternActivity.remove();
                                    }
                                    mPackageName_assi = runningApp;
                                    openscreen = false;
                                }
                            }
                        }
                        } catch (NullPointerException e) {

                        }

                    }
                }).timeout(400).start(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
        appChecker.stop();
        startService(new Intent(getApplicationContext(), AppCheckServices.class));
        System.out.println("AccessibilityEvent=onStartCommand");
        IsservicesRunning=false;
    }
    /**
     * On API 24 and later, returns true when pa equals the part before '/' of the default input
     * method setting; 'com.example.kbd/.Ime' gives 'com.example.kbd'. A null setting throws inside
     * the try, and the method returns false.
     */
    private boolean Keyboard_Hide_Unhi(String pa)
    {
        boolean falg=false;

        try {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)) {
                String str = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
                String ids = str.split("/")[0];

                if (ids.equalsIgnoreCase(pa)) {
                    falg = true;
                }
            }
        }catch (RuntimeException ex){
        }
        return falg;
    }
    /**
     * Returns true only for one fixed package on API 24 and later, and only when cname is exactly
     * "android.widget.FrameLayout".
     */
    private boolean androi_for_truecallpoup(String cname, String pakage) {
        if (pakage.equalsIgnoreCase("com.truecaller") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (cname.equalsIgnoreCase("android.widget.FrameLayout"))
                return true;

            else
                return false;
        } else {
            return false;
        }

    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Intent restartServiceIntent = new Intent(getApplicationContext(), this.getClass());
        restartServiceIntent.setPackage(getPackageName());
        // The trigger time 50 is counted from boot and has already passed, so the one-shot restart
        // alarm fires as soon as it is set.
        PendingIntent restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 1, restartServiceIntent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmService = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        alarmService.set(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                50,
                restartServicePendingIntent);

        super.onTaskRemoved(rootIntent);
    }


}
