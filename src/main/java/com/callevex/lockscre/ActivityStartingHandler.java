package com.callevex.lockscre;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sm.mallowpattnerlock.SampleConfirmPatternActivity;
import com.telterio.settings.Saveboolean;

import java.util.HashMap;
import java.util.Map;

/**
 * Brings up the lock screen for a locked app coming to the front, unless that app passed its lock
 * less than the stored relock delay ago.
 */
public class ActivityStartingHandler implements ActivityStartingListener {

	/**
	 * Package name to the time its lock was passed, from Buttonclick.ACTION_APPLICATION_PASSED.
	 */
	public static Map<String, Long> tempAllowedPackages = new HashMap<String, Long>();
	private final Context mContext;

	public ActivityStartingHandler(Context context) {
		mContext = context;
		mContext.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String packageName = intent.getStringExtra(Buttonclick.EXTRA_PACKAGE_NAME);
				if (packageName != null) {
					tempAllowedPackages.put(packageName, System.currentTimeMillis());
				}
			}
		}, new IntentFilter(Buttonclick.ACTION_APPLICATION_PASSED));
	}

	@Override
	public void onActivityStarting(String packageName, String activityName) {
		Long passed = tempAllowedPackages.get(packageName);
		if (passed != null && System.currentTimeMillis() - passed < new Saveboolean().get_relocktimer(mContext)) {
			return;
		}
		Intent lockIntent;
		if (Saveboolean.getbooleandata(mContext, "LOCKTYPE")) {
			lockIntent = new Intent(mContext, SampleConfirmPatternActivity.class);
		} else {
			lockIntent = new Intent(mContext, Changepincode.class);
		}
		lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		lockIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		lockIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		lockIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		lockIntent.putExtra("PAKAGENAME", packageName);
		mContext.startActivity(lockIntent);
	}
}
