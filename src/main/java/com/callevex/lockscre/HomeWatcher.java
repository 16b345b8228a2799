/*
 * Turns broadcasts that close system dialogs into home-key callbacks. startWatch registers a
 * receiver on the given context, the receiver maps the broadcast's reason extra to onHomePressed
 * or onHomeLongPressed, and stopWatch unregisters it. The listener is read on each broadcast, so
 * it may be set before or after startWatch.
 */
package com.callevex.lockscre;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Reports presses of the home key, which the system announces as ACTION_CLOSE_SYSTEM_DIALOGS with
 * the reason "homekey" (short press) or "recentapps" (long press).
 */
public class HomeWatcher {

	private final Context mContext;
	private OnHomePressedListener mListener;
	private BroadcastReceiver mReceiver;

	public HomeWatcher(Context context) {
		mContext = context;
	}

	public void setOnHomePressedListener(OnHomePressedListener listener) {
		mListener = listener;
	}

	public void startWatch() {
		mContext.registerReceiver(mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String reason = intent.getStringExtra("reason");
				// Broadcasts that close dialogs for any other reason, or that arrive before a
				// listener is set, are ignored.
				if (mListener == null || reason == null) {
					return;
				}
				if (reason.equals("homekey")) {
					mListener.onHomePressed();
				} else if (reason.equals("recentapps")) {
					mListener.onHomeLongPressed();
				}
			}
		}, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
	}

	/**
	 * Unregisters the receiver kept by the latest startWatch, so it must follow a startWatch.
	 */
	public void stopWatch() {
		mContext.unregisterReceiver(mReceiver);
	}
}
