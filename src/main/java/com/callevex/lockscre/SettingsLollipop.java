/*
 * Shows the settinglollipo layout and closes itself when the multiop view is tapped.
 */
package com.callevex.lockscre;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import mw.applock.gallerylock.vault.R;

public class SettingsLollipop extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settinglollipo);
		LinearLayout multiop=findViewById(R.id.multiop);
		multiop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Finishing returns to whichever screen started this one.
				finish();
			}
		});

	}
}
