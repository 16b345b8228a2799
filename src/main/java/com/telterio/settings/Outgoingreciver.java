/*
 * Intercepts dialed outgoing numbers. When a secret code is dialed, or when a pending
 * launcher-hide flag is set, it cancels the call and brings the app up behind its lock screen.
 * onReceive decides whether to act. blockActivity then starts MainActivity through operapp, and
 * after it starts either the pattern-confirm or the pin activity, depending on the stored LOCKTYPE
 * flag. Static flags on LauncherHide, Settings and LoginScreen are shared with other screens and
 * are updated here.
 */
package com.telterio.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalvanex.designdemo.MainActivity;
import com.telterio.loginscreen.LoginScreen;
import com.telterio.loginscreen.SavePasswordand_emailid;
import com.callevex.lockscre.Changepincode;
import com.sm.mallowpattnerlock.SampleConfirmPatternActivity;

public class Outgoingreciver extends BroadcastReceiver {

    /**
     * Guards against acting twice: once cleared, this receiver instance launches nothing further.
     */
    boolean isgo = true;

    @Override
    public void onReceive(final Context context, Intent intent) {
        final String phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
        System.out.println("phoneNumber" + phoneNumber);


        // The secret code is "#*" plus the saved password, so with password 1234 the user dials
        // #*1234, matched ignoring case.
        String hidepass = "#*" + SavePasswordand_emailid.getPassword(context);
        if (phoneNumber.equalsIgnoreCase(hidepass) && Saveboolean.get_iconhideboolan(context)) {
            try {
                if (isgo) {
                    isgo = false;
                    // Clearing the result data of the ordered outgoing-call broadcast cancels the
                    // call, so the code is never actually dialed.
                    setResultData(null);
                    blockActivity(context.getPackageName(), context);
                    LauncherHide.trylauncherhide = false;

                }
            } catch (Exception e) {
                System.out.println("e" + e);
            }

        } else if (LauncherHide.trylauncherhide) {
            // Second route: while another part of the app has trylauncherhide set, any dialed
            // number opens the lock screen once, with no code needed.
            try {
                if (isgo) {
                    isgo = false;
                    setResultData(null);
                    blockActivity(context.getPackageName(), context);
                    LauncherHide.trylauncherhide = false;

                }
            } catch (Exception e) {
                System.out.println("e" + e);
            }

        }


    }


    private void blockActivity(String packageName, Context mContext) {
        // True selects the pattern screen; false or never saved (default false) selects the pin
        // screen.
        if (Saveboolean.getbooleandata(mContext, "LOCKTYPE")) {
            operapp(mContext);
            Settings.ischnagepattner = false;
            LoginScreen.isforgotopen = true;
            Intent lockIntent = new Intent(mContext, SampleConfirmPatternActivity.class);
            lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            lockIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            lockIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            lockIntent.putExtra("PAKAGENAME", packageName);
            mContext.startActivity(lockIntent);

        } else {
            LoginScreen.isforgotopen = true;
            operapp(mContext);
            Intent lockIntent = new Intent(mContext, Changepincode.class);
            lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            lockIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            lockIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            lockIntent.putExtra("PAKAGENAME", packageName);
            mContext.startActivity(lockIntent);
        }

    }

    private void operapp(Context context) {

        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);


    }
}
