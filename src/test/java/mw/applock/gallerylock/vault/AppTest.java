/*
 * Base class for the app's Robolectric tests. Before each test it takes the Application and resets
 * static fields of app classes, which would otherwise carry over between tests in the same
 * process. It also registers a default home activity and gives this package an icon. Subclasses
 * set up state with setUpUser, installApp and grantUsageAccess, drive screens with start and
 * follow, and advance the main looper with idle or idleFor. They read results through nextStarted,
 * toast, overlays and texts.
 */
package mw.applock.gallerylock.vault;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callevex.lockscre.ActivityStartingHandler;
import com.callevex.lockscre.Buttonclick;
import com.callevex.lockscre.Changepincode;
import com.dalvanex.designdemo.DataBaseAdapter;
import com.jalrera.com.Startapp_add;
import com.renbeza.serviceslock.AppCheckServices;
import com.telterio.loginscreen.LoginScreen;
import com.telterio.settings.Settings;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.patternlock.BasePatternActivity;

/**
 * Sets up what a phone always has (a home launcher) and resets the app's static state, which
 * outlives a test; helpers to start screens, follow started activities and read overlays.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * This app's own package, used for its icon and for the usage app op.
     */
    protected static final String PKG = "mw.applock.gallerylock.vault";
    protected Application app;

    @Before
    public void setUpPhone() {
        app = RuntimeEnvironment.getApplication();
        // Static fields outlive a test, so each one is put back to false, empty, null or zero
        // here. That way no test depends on what an earlier one left behind.
        LoginScreen.isforgotopen = false;
        LoginScreen.settinglock_unlock = false;
        LoginScreen.nativeAd = null;
        AppCheckServices.openscreen = false;
        AppCheckServices.mPackageName_assi = "";
        AppCheckServices.runningApp = "";
        AppCheckServices.nativeAd = null;
        ActivityStartingHandler.tempAllowedPackages.clear();
        Buttonclick.passset_offscreen = "";
        Settings.ischnagepattner = false;
        Startapp_add.lastTime = 0;
        DataBaseAdapter.pakagename = "";
        Changepincode.remove();
        BasePatternActivity.remove();
        // A default HOME resolver, as a real phone has, so code that looks up the launcher finds
        // com.example.home.
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "com.example.home";
        home.activityInfo.name = "com.example.home.Home";
        home.isDefault = true;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        // The app's own icon is set so screens that load it find a drawable.
        shadowOf(app.getPackageManager()).setApplicationIcon(PKG, new ColorDrawable(Color.BLUE));
    }

    /** A user who agreed to the terms and set PIN, email and (if given) the first-run flag. */
    protected void setUpUser(String password, String email) {
        // commit writes synchronously, so the next screen started reads these values. setUpUser
        // sets ISTC in one file and PIN, email and FIRSTTIME in the other.
        app.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE).edit().putBoolean("ISTC", true).commit();
        app.getSharedPreferences("SplashScreen_sportGuru", Context.MODE_PRIVATE).edit()
                .putString("PASSWORD", password).putString("EMAIL_ID", email).putBoolean("FIRSTTIME", true).commit();
    }

    /** An installed app with a launcher entry. */
    protected void installApp(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // Installing the package makes its label and icon resolvable through the package manager.
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).setApplicationIcon(packageName, new ColorDrawable(Color.GREEN));
        // A separate MAIN/LAUNCHER entry lists the app in launcher queries. Its activity name is
        // the package plus ".Main", e.g. com.whatsapp.Main.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        launcher.activityInfo.applicationInfo = info.applicationInfo;
        launcher.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }

    protected void grantUsageAccess() {
        // Grants usage stats for this process's uid and package, the pair an app-op check for this
        // app looks up.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), PKG, AppOpsManager.MODE_ALLOWED);
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() creates, starts, resumes and shows the activity. The idle after it runs anything
        // posted during those steps.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    protected <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(app, screen));
    }

    /** Starts the activity the app started last, as Android would, and checks its class. */
    protected <T extends Activity> T follow(Class<T> screen) {
        Intent intent = nextStarted();
        // Fails with the intent in the message when nothing was started or another class was. The
        // same intent is reused, so its extras reach the new activity.
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getName() + " to start, got " + intent);
        }
        return start(screen, intent);
    }

    protected Intent nextStarted() {
        // Removes and returns the next queued start, or null when none is queued, so each start
        // can be read only once.
        return shadowOf(app).getNextStartedActivity();
    }

    protected void idle() {
        // Runs every task due now without moving the clock, so delayed posts stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void idleFor(long millis) {
        // Moves the looper clock forward and runs the delayed tasks that fall due within that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected String toast() {
        // Returns the text of the latest toast, or null when none has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The views this app adds to the WindowManager itself, over other screens (no activity or dialog windows). */
    protected List<View> overlays() {
        List<View> overlays = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            // Activity and dialog windows have a DecorView root. Every other view in the window
            // manager was added by the app directly.
            if (!view.getClass().getName().equals("com.android.internal.policy.DecorView")) overlays.add(view);
        }
        return overlays;
    }

    /** The texts of the visible TextViews under view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view hides its whole subtree, so the walk stops there. INVISIBLE and GONE both
        // count as hidden.
        if (view.getVisibility() != View.VISIBLE) return;
        // TextViews with empty text are skipped, so blank labels add no entries.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Visits children depth-first in index order, which gives the layout order of the
            // collected texts.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
