/*
 * Resolves the launcher activity for PKG through the package manager and starts it with the launch
 * intent. It prints its visible texts and checks that the first launch shows the terms and the
 * Agree button.
 */
package mw.applock.gallerylock.vault;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;

import java.util.List;

/** The README's start: opens the launcher activity the manifest names and prints its visible texts. */
public class StartTest extends AppTest {

    @Test
    public void launcherShowsTheTermsOnFirstLaunch() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PKG);
        // The first match is taken; if PKG has no launcher entry, get(0) throws and the test
        // fails.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        // asSubclass fails at once if the resolved class is not an Activity.
        Activity activity = start(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch);
        List<String> texts = texts(activity.getWindow().getDecorView());
        System.out.println(launcher.activityInfo.name + " shows: " + texts);
        assertTrue(texts.contains("Terms and Conditions"));
        assertTrue(texts.contains("Agree"));
    }
}
