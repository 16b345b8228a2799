/*
 * Robolectric tests of the locked-apps and all-apps screens, which list the app rows MainActivity
 * stores after scanning installed launcher apps. scan sets up a user, installs five fake apps and
 * runs MainActivity with AsyncTasks run inline. lock writes a locked state straight into both
 * databases, and state reads it back as "locked 2" or "open 1". Rows are read by laying out the
 * RecyclerView at a fixed size and collecting the visible texts, and switches are found by their
 * row label. A switch turned off changes storage at once, but its row is expected to leave the
 * locked list only after a delay, which idleFor(1000) lets pass.
 */
package mw.applock.gallerylock.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvanex.designdemo.DataBaseAdapter;
import com.dalvanex.designdemo.MainActivity;
import com.telterio.lockedapps.LockedApplication;
import com.telterio.unlockedapp.DataBaseUnlockapp;
import com.telterio.unlockedapp.UnlockAppData;
import com.telterio.unlockedapp.UnlockedApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The Locked Apps and All Apps screens over the apps MainActivity's scan stored. */
public class AppListsTest extends AppTest {

    private void scan() {
        // Running AsyncTasks on the calling thread makes the scan in MainActivity finish inside
        // start, so the stored rows exist by the time scan returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        setUpUser("1234", "me@mail.example");
        // Usage access is granted before MainActivity starts, as for a user who has allowed it.
        grantUsageAccess();
        installApp("com.android.vending", "Play Store");
        installApp("com.android.settings", "Settings");
        installApp("com.android.gallery3d", "Gallery");
        installApp("com.whatsapp", "WhatsApp");
        installApp("com.imo.android.imoim", "imo");
        start(MainActivity.class);
    }

    private void lock(String name, String pkg) {
        // Status 2 in DataBaseUnlockapp is what state reports as locked, next to the row in
        // DataBaseAdapter. After an unlock the tests expect status 1.
        new DataBaseAdapter(app).insertApp(name, pkg, 1);
        new DataBaseUnlockapp(app).update_lock_unlock_app(name, pkg, 2);
    }

    private String state(String pkg) {
        for (UnlockAppData data : new DataBaseUnlockapp(app).getAllunlockedapp()) {
            if (data.getA_pakagename().equals(pkg)) {
                // Combines both stores into one string, e.g. "locked 2" when DataBaseAdapter lists
                // the package and its stored status is 2. It returns "missing" when the all-apps
                // table has no row for the package.
                return (new DataBaseAdapter(app).islockapp(pkg) ? "locked " : "open ") + data.getStatus();
            }
        }
        return "missing";
    }

    private static RecyclerView list(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // A RecyclerView creates views only for rows that fit. An exact 1080 × 10000 px size gives
        // room for every test row, so the loops over getChildAt reach them all.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        return list;
    }

    private static List<String> listed(Activity screen) {
        return texts(list(screen));
    }

    private static CompoundButton lockSwitch(Activity screen, String name) {
        RecyclerView list = list(screen);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.app_text)).getText().toString())) {
                return row.findViewById(R.id.checkbox);
            }
        }
        // Fails with the label when no laid-out row shows it.
        throw new AssertionError(name + " not listed");
    }

    private static String emptyNote(Activity screen) {
        TextView note = screen.findViewById(R.id.infotextlock);
        // Returns an empty string when the note is hidden, so one assertEquals covers both the
        // shown and hidden cases.
        return note.getVisibility() == View.VISIBLE ? note.getText().toString() : "";
    }

    private void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    private static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        // A synthetic drag, all stamped with the same time t: down at y 100, moves in 20 px steps
        // to 900, then up at 900. That is far enough for SwipeRefreshLayout to treat it as a pull.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 100, 0));
        for (int y = 120; y <= 900; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 200, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 200, 900, 0));
    }

    private void search(Activity screen, String text) {
        // Opening the search menu item shows editText1. Each setText then refilters the list with
        // no further step.
        shadowOf(screen).clickMenuItem(R.id.serchview);
        ((EditText) screen.findViewById(R.id.editText1)).setText(text);
    }

    @Test
    public void lockedAppsAreListedAndASwitchTurnedOffUnlocksAndRemovesTheRow() {
        scan();
        lock("WhatsApp", "com.whatsapp");
        lock("Settings", "com.android.settings");
        lock("Gallery", "com.android.gallery3d");
        LockedApplication screen = start(LockedApplication.class);
        // Rows come back sorted by label, not in the order they were locked.
        assertEquals(Arrays.asList("Gallery", "Settings", "WhatsApp"), listed(screen));
        assertTrue(lockSwitch(screen, "Gallery").isChecked());
        assertEquals("", emptyNote(screen));

        lockSwitch(screen, "WhatsApp").performClick();
        // Storage changes at the click, but the row stays until about a second of looper time has
        // passed.
        assertEquals("open 1", state("com.whatsapp"));
        idleFor(1000);
        assertEquals(Arrays.asList("Gallery", "Settings"), listed(screen));

        lockSwitch(screen, "Settings").performClick();
        // Turning Settings off asks for confirmation with settings_lock_info. The positive button
        // keeps it locked and checked; the negative button unlocks it.
        assertEquals(app.getString(R.string.settings_lock_info),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(lockSwitch(screen, "Settings").isChecked());
        assertEquals("locked 2", state("com.android.settings"));
        lockSwitch(screen, "Settings").performClick();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("open 1", state("com.android.settings"));
        idleFor(1000);
        assertEquals(Arrays.asList("Gallery"), listed(screen));

        lockSwitch(screen, "Gallery").performClick();
        idleFor(1000);
        assertEquals(Collections.emptyList(), listed(screen));
        // An empty list shows the note, which was hidden while rows were listed.
        assertEquals("No apps are locked", emptyNote(screen));
    }

    @Test
    public void aSecondSwitchTurnedOffRightAfterARemovalUnlocksItsOwnApp() {
        scan();
        lock("Gallery", "com.android.gallery3d");
        lock("imo", "com.imo.android.imoim");
        lock("WhatsApp", "com.whatsapp");
        LockedApplication screen = start(LockedApplication.class);
        lockSwitch(screen, "Gallery").performClick();
        lockSwitch(screen, "imo").performClick();
        assertEquals("open 1", state("com.imo.android.imoim"));
        // The third app, which was never tapped, must stay locked.
        assertEquals("locked 2", state("com.whatsapp"));
        idleFor(1000);
        assertEquals(Arrays.asList("WhatsApp"), listed(screen));
    }

    @Test
    public void anAppNoLongerInstalledShowsAndChangesItsLockInBothLists() {
        scan();
        // A row for a package the package manager does not know, inserted straight into the
        // all-apps table. Both screens must still list it and toggle its lock.
        UnlockAppData gone = new UnlockAppData();
        gone.setName("Gone");
        gone.setA_pakagename("com.example.gone");
        new DataBaseUnlockapp(app).Unlockapp_insertApp(gone);
        lock("Gone", "com.example.gone");
        UnlockedApplication all = start(UnlockedApplication.class);
        assertTrue(lockSwitch(all, "Gone").isChecked());
        lockSwitch(all, "Gone").performClick();
        assertEquals("open 1", state("com.example.gone"));
        lockSwitch(all, "Gone").performClick();
        assertEquals("locked 2", state("com.example.gone"));
        LockedApplication locked = start(LockedApplication.class);
        assertTrue(lockSwitch(locked, "Gone").isChecked());
        lockSwitch(locked, "Gone").performClick();
        assertEquals("open 1", state("com.example.gone"));
        idleFor(1000);
        assertFalse(listed(locked).contains("Gone"));
    }

    @Test
    public void noLockedAppsSaysSoAndPullToRefreshEndsAndSearchFilters() {
        scan();
        assertEquals("No apps are locked", emptyNote(start(LockedApplication.class)));

        lock("WhatsApp", "com.whatsapp");
        lock("Gallery", "com.android.gallery3d");
        LockedApplication screen = start(LockedApplication.class);
        SwipeRefreshLayout swipe = screen.findViewById(R.id.main_swipe);
        pull(swipe);
        idle();
        // Ends the spinner's animation by reflection on a private SwipeRefreshLayout field, so the
        // refresh the pull began takes effect under Robolectric.
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(swipe, "mCircleView"), "onAnimationEnd");
        assertTrue(swipe.isRefreshing());
        // The screen must stop refreshing on its own within three seconds of looper time.
        idleFor(3000);
        assertFalse(swipe.isRefreshing());

        // The mixed-case query "wH" still matches, so the filter ignores case.
        search(screen, "wH");
        assertEquals(Arrays.asList("WhatsApp"), listed(screen));
        ((EditText) screen.findViewById(R.id.editText1)).setText("x");
        assertEquals(Collections.emptyList(), listed(screen));
        // A filter with no match shows the same note as a list with no locked apps.
        assertEquals("No apps are locked", emptyNote(screen));
        screen.findViewById(R.id.clearSearch).performClick();
        assertEquals(Arrays.asList("Gallery", "WhatsApp"), listed(screen));
        assertEquals("", emptyNote(screen));

    }

    @Test
    public void allAppsAreSortedIgnoringCaseAndSwitchesShowAndChangeTheLock() {
        scan();
        lock("WhatsApp", "com.whatsapp");
        UnlockedApplication screen = start(UnlockedApplication.class);
        // Sorting ignores case, so the one lower-case label falls between Gallery and Play Store
        // instead of after WhatsApp.
        assertEquals(Arrays.asList("Gallery", "imo", "Play Store", "Settings", "WhatsApp"), listed(screen));
        assertTrue(lockSwitch(screen, "WhatsApp").isChecked());
        assertFalse(lockSwitch(screen, "imo").isChecked());

        lockSwitch(screen, "imo").performClick();
        assertEquals("locked 2", state("com.imo.android.imoim"));
        lockSwitch(screen, "WhatsApp").performClick();
        assertEquals("open 1", state("com.whatsapp"));
        assertFalse(lockSwitch(screen, "WhatsApp").isChecked());

        // Turning Settings on needs no dialog. Turning it off asks first, and the switch stays
        // checked until the answer; the negative button unchecks and unlocks it.
        CompoundButton settings = lockSwitch(screen, "Settings");
        settings.performClick();
        assertEquals("locked 2", state("com.android.settings"));
        settings.performClick();
        assertTrue(settings.isChecked());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("locked 2", state("com.android.settings"));
        settings.performClick();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(settings.isChecked());
        assertEquals("open 1", state("com.android.settings"));
    }

    @Test
    public void noStoredAppsSaysSoAndSearchFiltersTheStoredApps() {
        // This runs before scan, so the all-apps table is still empty.
        assertEquals("No apps are unlocked", emptyNote(start(UnlockedApplication.class)));

        scan();
        UnlockedApplication screen = start(UnlockedApplication.class);
        assertEquals("", emptyNote(screen));
        search(screen, "pL");
        assertEquals(Arrays.asList("Play Store"), listed(screen));
        ((EditText) screen.findViewById(R.id.editText1)).setText("I");
        assertEquals(Arrays.asList("imo"), listed(screen));
        ((EditText) screen.findViewById(R.id.editText1)).setText("x");
        assertEquals("No apps are unlocked", emptyNote(screen));
        // The back arrow closes the search and brings back the full sorted list.
        screen.findViewById(R.id.image_search_back).performClick();
        assertEquals(Arrays.asList("Gallery", "imo", "Play Store", "Settings", "WhatsApp"), listed(screen));
        assertEquals("", emptyNote(screen));
    }
}
