/*
 * Shows the licence text from resources in a dialog titled with the app name, on the Activity
 * passed in. The OK button only dismisses the dialog; nothing about the choice is stored.
 */
package com.telterio.settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import mw.applock.gallerylock.vault.R;

/**
 * Shows the licence agreement in a dialog that OK closes.
 */
public class SimpleEula {

	private final Activity mActivity;

	public SimpleEula(Activity context) {
		mActivity = context;
	}

	public void show() {
		new AlertDialog.Builder(mActivity)
				.setTitle(R.string.app_name)
				.setMessage(R.string.eula)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.show();
	}
}
