/*
 * Screen without its own layout that, on creation, opens MainActivity and then the matching lock
 * screen on top of it. It uses the pattern confirmation when the saved LOCKTYPE flag is true and
 * the PIN-code screen otherwise. Both paths set LoginScreen.isforgotopen and pass this package
 * name under the PAKAGENAME extra.
 */
package com.telterio.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalvanex.designdemo.MainActivity;
import com.telterio.loginscreen.LoginScreen;
import com.callevex.lockscre.Changepincode;
import com.sm.mallowpattnerlock.SampleConfirmPatternActivity;

public class ManageSpaceIconHide extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    blockActivity(getPackageName(), getApplicationContext());
  }

  private void blockActivity(String packageName, Context mContext) {
    // MainActivity is started first so that the lock screen launched after it sits on top. The
    // pattern path also clears Settings.ischnagepattner.
    if (Saveboolean.getbooleandata(mContext, "LOCKTYPE")) {
      operapp(mContext);
      Settings.ischnagepattner = false;
      LoginScreen.isforgotopen = true;
      Intent lockIntent = new Intent(mContext, SampleConfirmPatternActivity.class);
      // NEW_TASK is required because the start goes through the application context rather than an
      // activity. REORDER_TO_FRONT brings an existing instance forward instead of stacking
      // another.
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
  /**
   * Uses NEW_TASK for the same reason, since the caller passes the application context.
   */
  private void operapp(Context context) {
    Intent intent = new Intent(context, MainActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }
}
