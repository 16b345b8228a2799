/*
 * Callback contract for being told which package and activity are starting.
 */
package com.callevex.lockscre;

public interface ActivityStartingListener {
	public void onActivityStarting(String packageName, String activityName);
}
