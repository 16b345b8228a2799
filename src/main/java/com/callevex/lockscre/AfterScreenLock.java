/*
 * Activity that finishes as soon as it is created, so starting it shows nothing; ScreenReceiver
 * launches it when the screen turns on unlocked.
 */
package com.callevex.lockscre;

import android.app.Activity;
import android.os.Bundle;

public class AfterScreenLock extends Activity
{

	 @Override
	    protected void onCreate(Bundle savedInstanceState) 
	    {
	        super.onCreate(savedInstanceState);
	        finish();
	    }
}
