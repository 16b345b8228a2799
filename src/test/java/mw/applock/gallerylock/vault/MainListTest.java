/*
 * Exercises MainActivity's installed-app list. The first run scans the installed packages into
 * DataBaseUnlockapp behind a progress dialog, shows them under header rows in a RecyclerView, and
 * asks for usage access when it is denied; a later run reads the saved apps and does not scan.
 * Other tests toggle lock switches and check both databases through state, filter the list from
 * the search bar, and follow each drawer entry and shortcut. AsyncTasks run inline, so the scan
 * finishes during setup. list() lays the RecyclerView out at a large fixed size so that every row
 * is bound before it is read.
 */
package mw.applock.gallerylock.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.callevex.lockscre.SettingsLollipop;
import com.dalvanex.designdemo.DataBaseAdapter;
import com.dalvanex.designdemo.Installapplication;
import com.dalvanex.designdemo.MainActivity;
import com.renbeza.serviceslock.AppCheckServices;
import com.telterio.lockedapps.LockedApplication;
import com.telterio.settings.GmailId_Info;
import com.telterio.settings.LauncherHide;
import com.telterio.settings.Uninstallfragement;
import com.telterio.theam.Theamemain;
import com.telterio.unlockedapp.DataBaseUnlockapp;
import com.telterio.unlockedapp.UnlockAppData;
import com.telterio.unlockedapp.UnlockedApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** MainActivity's app list (scan, lock switches, usage-access prompt), its search, its drawer and shortcuts. */
public class MainListTest extends AppTest {

    /**
     * The apps expected in the list. Calculator is installed as well and saved, but never listed.
     */
    private static final List<String> LISTED = Arrays.asList("Play Store", "Settings", "Gallery", "WhatsApp");

    private ActivityController<MainActivity> open() {
        // Runs AsyncTask background work synchronously on the calling thread, so the scan is
        // complete when setup returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    private ActivityController<MainActivity> firstRun() {
        // Five apps are installed; the scan saves all five but lists only four, under section
        // headers.
        setUpUser("1234", "me@mail.example");
        installApp("com.android.vending", "Play Store");
        installApp("com.android.settings", "Settings");
        installApp("com.android.gallery3d", "Gallery");
        installApp("com.whatsapp", "WhatsApp");
        installApp("com.android.calculator2", "Calculator");
        return open();
    }

    private void denyUsageAccess() {
        // MODE_IGNORED for this uid and package makes usage access count as not granted, which
        // brings up the prompt.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), PKG, AppOpsManager.MODE_IGNORED);
    }

    private static RecyclerView list() {
        // The list is reached through Installapplication's static instance.
        RecyclerView list = Installapplication.installapplication.recyclerView;
        // An exact 1080 by 10000 layout is tall enough for every row to be created, since
        // RecyclerView only binds rows that fit. It is redone on each call so the rows reflect
        // current data.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        return list;
    }

    private static List<String> listed() {
        return texts(list());
    }

    private static CompoundButton lockSwitch(String name) {
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The name must match exactly, and the first row with that name wins.
            if (name.equals(((TextView) row.findViewById(R.id.app_text)).getText().toString())) {
                return row.findViewById(R.id.checkbox);
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** A spacer row (package SPACE) shows its header alone; a switch shows only beside an app's name. */
    private static void assertEverySwitchNamesItsApp() {
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Header rows hide both the name and the switch while app rows show both, so the two
            // visibilities must be equal in every row.
            assertEquals(row.findViewById(R.id.app_text).isShown(), row.findViewById(R.id.checkbox).isShown());
        }
    }

    private String state(String pkg) {
        for (UnlockAppData data : new DataBaseUnlockapp(app).getAllunlockedapp()) {
            if (data.getA_pakagename().equals(pkg)) {
                // For example, "locked 2" when DataBaseAdapter holds the package and its saved
                // status is 2, "open 1" when it is absent with status 1, and "missing" when the
                // package was never saved.
                return (new DataBaseAdapter(app).islockapp(pkg) ? "locked " : "open ") + data.getStatus();
            }
        }
        return "missing";
    }

    private void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void firstRunScansSavesAndListsAppsThenAsksForUsageAccess() {
        denyUsageAccess();
        ActivityController<MainActivity> controller = firstRun();

        // The progress dialog is the first dialog shown and must already be dismissed once the
        // scan ends.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getShownDialogs().get(0);
        assertEquals("Getting All application......", shadowOf(progress).getMessage().toString());
        assertFalse(progress.isShowing());
        List<String> saved = new ArrayList<>();
        for (UnlockAppData data : new DataBaseUnlockapp(app).getAllunlockedapp()) {
            saved.add(data.getName() + " " + data.getStatus());
        }
        // Saved in name order with status 1, including Calculator, which the list leaves out.
        assertEquals(Arrays.asList("Calculator 1", "Gallery 1", "Play Store 1", "Settings 1", "WhatsApp 1"), saved);
        List<String> listed = listed();
        assertTrue(listed.containsAll(LISTED));
        // The exact order puts the Advanced, Gallery Apps and Chat Apps headers before their
        // groups.
        assertEquals(Arrays.asList("Advanced", "Play Store", "Settings", "Gallery Apps", "Gallery", "Chat Apps", "WhatsApp"), listed);
        assertEverySwitchNamesItsApp();

        Dialog usage = ShadowDialog.getLatestDialog();
        assertTrue(usage.isShowing());
        assertTrue(message(usage).contains("you must permit usage access for Gallery Lock"));
        // Positive opens usage-access settings at once but SettingsLollipop only after a delay, so
        // nothing else has started before the 500 ms wait.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, nextStarted().getAction());
        assertNull(nextStarted());
        idleFor(500);
        assertEquals(SettingsLollipop.class.getName(), nextStarted().getComponent().getClassName());

        grantUsageAccess();
        // Pausing and resuming after access is granted locks Settings with status 2 and starts
        // AppCheckServices.
        controller.pause().resume();
        idle();
        assertEquals("locked 2", state("com.android.settings"));
        assertEverySwitchNamesItsApp();
        assertEquals(AppCheckServices.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void noClosesTheAppAndALaterRunListsTheSavedAppsWithoutScanning() {
        denyUsageAccess();
        MainActivity first = firstRun().get();
        // Negative finishes the activity.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(first.isFinishing());

        grantUsageAccess();
        installApp("com.viber.voip", "Viber");
        // Records the latest dialog so the test can show that the second open adds none: no
        // progress dialog and no usage prompt.
        Dialog last = ShadowDialog.getLatestDialog();
        open();
        assertEquals(last, ShadowDialog.getLatestDialog());
        List<String> listed = listed();
        assertTrue(listed.containsAll(LISTED));
        assertTrue(listed.containsAll(Arrays.asList("Advanced", "Gallery Apps", "Chat Apps")));
        // The newly installed app is missing because a later run lists the saved apps instead of
        // scanning.
        assertFalse(listed.contains("Viber"));
    }

    @Test
    public void switchesLockAndUnlockAndSettingsAsksBeforeUnlocking() {
        grantUsageAccess();
        firstRun();
        // Each click flips both the switch and the databases: on gives "locked 2", off gives "open
        // 1".
        lockSwitch("WhatsApp").performClick();
        assertTrue(lockSwitch("WhatsApp").isChecked());
        assertEquals("locked 2", state("com.whatsapp"));
        lockSwitch("WhatsApp").performClick();
        assertEquals("open 1", state("com.whatsapp"));

        CompoundButton settings = lockSwitch("Settings");
        settings.performClick();
        assertEquals("locked 2", state("com.android.settings"));
        // Unlocking Settings asks first and the switch stays on until the dialog is answered:
        // positive keeps the lock, negative removes it and clears the switch.
        settings.performClick();
        assertTrue(settings.isChecked());
        assertEquals(app.getString(R.string.settings_lock_info), message(ShadowDialog.getLatestDialog()));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("locked 2", state("com.android.settings"));
        settings.performClick();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(settings.isChecked());
        assertEquals("open 1", state("com.android.settings"));
    }

    /** An app uninstalled while no broadcast reached this app stays listed, with the default icon. */
    @Test
    public void anUninstalledAppsSwitchShowsAndChangesItsOwnLockAfterTheListIsRedrawn() {
        grantUsageAccess();
        ActivityController<MainActivity> controller = firstRun();
        lockSwitch("WhatsApp").performClick();
        // Deleting the package and clearing its icon mimics an uninstall that no broadcast
        // reported, so the app remains saved.
        shadowOf(app.getPackageManager()).deletePackage("com.android.gallery3d");
        shadowOf(app.getPackageManager()).setApplicationIcon("com.android.gallery3d", null);
        // The list is laid out between two resume cycles so its rows are rebound after a redraw.
        // The Gallery switch must then show and change only its own record, leaving the other
        // app's earlier lock intact.
        controller.pause().resume();
        list();
        controller.pause().resume();
        assertFalse(lockSwitch("Gallery").isChecked());
        lockSwitch("Gallery").performClick();
        assertEquals("locked 2", state("com.android.gallery3d"));
        assertEquals("locked 2", state("com.whatsapp"));
    }

    @Test
    public void searchFiltersByPrefixIgnoringCaseAndClearAndBackRestoreTheList() {
        grantUsageAccess();
        MainActivity main = firstRun().get();
        View bar = main.findViewById(R.id.linearLayout_search);
        EditText text = main.findViewById(R.id.editText1);
        shadowOf(main).clickMenuItem(R.id.serchview);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Matching is by name prefix and ignores case, so "wH" leaves a single app.
        text.setText("wH");
        assertEquals(Arrays.asList("WhatsApp"), listed());
        // Clear empties the text and restores the full list while the bar stays open.
        main.findViewById(R.id.clearSearch).performClick();
        assertEquals("", text.getText().toString());
        assertTrue(listed().containsAll(LISTED));

        // Waits for any delayed work from the clear to finish before the next search.
        idleFor(400);
        text.setText("GAL");
        assertEquals(Arrays.asList("Gallery"), listed());
        // Back also empties the text and restores the list, but hides the bar only after a delay:
        // it is still visible at once and invisible 400 ms later.
        main.findViewById(R.id.image_search_back).performClick();
        assertEquals("", text.getText().toString());
        assertTrue(listed().containsAll(LISTED));
        assertEquals(View.VISIBLE, bar.getVisibility());
        idleFor(400);
        assertEquals(View.INVISIBLE, bar.getVisibility());
        // After back has hidden the bar, the menu item must show it again.
        shadowOf(main).clickMenuItem(R.id.serchview);
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void drawerAndShortcutsOpenTheirScreensAndStoreIntents() {
        grantUsageAccess();
        MainActivity main = firstRun().get();
        NavigationView drawer = main.findViewById(R.id.navigation_view);
        View header = drawer.getHeaderView(0);
        // The drawer header shows the saved email and opens GmailId_Info when tapped.
        assertEquals("me@mail.example", ((TextView) header.findViewById(R.id.Gmailidtext)).getText().toString());
        header.findViewById(R.id.top_left_area).performClick();
        follow(GmailId_Info.class);

        // Drawer titles and the screens they open are paired by index.
        List<Class<? extends Activity>> screens = Arrays.asList(com.telterio.settings.Settings.class,
                UnlockedApplication.class, LockedApplication.class, Theamemain.class, LauncherHide.class,
                Uninstallfragement.class);
        List<String> titles = Arrays.asList("Settings", "All Apps", "Locked App", "Themes", "Icon Hide", "Uninstaller");
        for (int i = 0; i < titles.size(); i++) {
            select(drawer, titles.get(i));
            follow(screens.get(i));
        }
        select(drawer, "More Apps");
        // More Apps opens the URL held in the more_apps_url string.
        assertEquals(app.getString(R.string.more_apps_url), nextStarted().getDataString());
        select(drawer, "Share");
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Share wraps a plain-text ACTION_SEND in a chooser, and the text ends with a details link
        // for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + PKG));
        select(drawer, "Rate");
        Intent rate = nextStarted();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + PKG, rate.getDataString());

        // Shortcut buttons and the screens they open, paired by index like the drawer lists.
        int[] buttons = {R.id.alllockimage, R.id.settingimage, R.id.themesimages, R.id.iconhineimage};
        List<Class<? extends Activity>> opened = Arrays.asList(UnlockedApplication.class,
                com.telterio.settings.Settings.class, Theamemain.class, LauncherHide.class);
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            follow(opened.get(i));
        }
    }

    @Test
    public void backClosesAnOpenDrawerAndTheSearchStillFindsAppsAndLeavingReleasesTheHomeWatcher() {
        grantUsageAccess();
        ActivityController<MainActivity> controller = firstRun();
        MainActivity main = controller.get();
        // The home item opens the drawer. Waiting and drawing let it finish opening, so back
        // closes the drawer instead of the activity.
        shadowOf(main).clickMenuItem(android.R.id.home);
        idleFor(1000);
        main.getWindow().getDecorView().draw(new Canvas());
        idle();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        shadowOf(main).clickMenuItem(R.id.serchview);
        ((EditText) main.findViewById(R.id.editText1)).setText("wH");
        assertEquals(Arrays.asList("WhatsApp"), listed());

        // Destroying the activity must unregister the home watcher, the receiver listening for
        // ACTION_CLOSE_SYSTEM_DIALOGS.
        controller.pause().stop().destroy();
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            assertFalse(receiver.intentFilter.hasAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    }

    private static void select(NavigationView drawer, String title) {
        Menu menu = drawer.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // Titles are CharSequences, so contentEquals compares their text;
            // performIdentifierAction runs the item as a tap would.
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                return;
            }
        }
        throw new AssertionError(title + " not in the drawer");
    }
}
