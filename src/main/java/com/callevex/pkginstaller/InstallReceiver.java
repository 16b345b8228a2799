/*
 * Reacts to package install and removal broadcasts. On an add, it looks up the app's label and
 * records the package with status 1 in DataBaseUnlockapp. When the Lock_new_App setting is on, it
 * also opens AlertDialogActivity to ask whether to lock the app. On a removal that is not part of
 * an update, the package is deleted from both DataBaseAdapter and DataBaseUnlockapp. The package
 * name and label are handed on through the static fields pkg and name.
 */
package com.callevex.pkginstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.dalvanex.designdemo.DataBaseAdapter;
import com.telterio.settings.Saveboolean;
import com.telterio.unlockedapp.DataBaseUnlockapp;
import com.telterio.unlockedapp.UnlockAppData;

import java.util.List;

public class InstallReceiver extends BroadcastReceiver {

    /**
     * AlertDialogActivity reads pkg, which holds the package from the latest add that opened the
     * prompt.
     */
    public static String pkg;
    public static String name;

    @Override
    public void onReceive(Context context, Intent intent) {

        // newly installed or updated app
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
            // The intent data is a package: URI, and its scheme-specific part is the bare package
            // name.
            String packageName = intent.getData().getSchemeSpecificPart();

            record_newapp(packageName, context);

            boolean status=Saveboolean.getbooleandata(context,"Lock_new_App");
            if(status){
                Intent i = new Intent(context, AlertDialogActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
                // startActivity only queues the launch, and onReceive runs on the main thread, so
                // pkg is set before the activity's onCreate reads it.
                pkg=packageName;
            }

        } else if (intent.getAction().equals(
                Intent.ACTION_PACKAGE_REMOVED) && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            String packageName = intent.getData().getSchemeSpecificPart();

            Log.i("GLock", "GLock InstallReceiver  updated.");
            DataBaseAdapter db = new DataBaseAdapter(context);
            // A removed package is deleted from both databases so stale entries do not remain; an
            // update (removal marked as replacing) keeps them.
            db.remove(packageName);

            DataBaseUnlockapp dataBaseUnlockapp = new DataBaseUnlockapp(context);
            dataBaseUnlockapp.remove(packageName);
        }
    }

    private void record_newapp(String BlockedPackageName,Context context) {

        try {
            final List<PackageInfo> packages = context.getPackageManager()
                    .getInstalledPackages(0);
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo p = packages.get(i);

                if (p.packageName.equals(BlockedPackageName)) {
                    // The label comes from the first installed package whose name matches.
                    name = p.applicationInfo.loadLabel(context
                            .getPackageManager()).toString();

                    break;
                }
            }

            // The row is inserted with status 1 after the scan, whether or not the scan found a
            // match.
            DataBaseUnlockapp dataBaseUnlockapp=new DataBaseUnlockapp(context);
            UnlockAppData unlockAppData= new UnlockAppData();
            unlockAppData.setA_pakagename(BlockedPackageName);
            unlockAppData.setName(name);
            unlockAppData.setStatus(1);
            dataBaseUnlockapp.Unlockapp_insertApp(unlockAppData);


        }  catch (Exception e) {

            e.printStackTrace();
        }

    }

}
