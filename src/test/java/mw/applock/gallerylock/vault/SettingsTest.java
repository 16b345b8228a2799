/*
 * Drives the Settings list through its static listView1. row(i) takes the laid-out child at
 * position i, click() performs an item click and idles, and toggle() clicks a row's checkbox. The
 * tests read flags back from the PROJECT_NAME preferences and user data from
 * SplashScreen_sportGuru. TITLES fixes the row order, so the positions used below follow from it:
 * 4 Lock Type, 10 Time Delay, 15 Version, 18 EULA.
 */
package mw.applock.gallerylock.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.callevex.lockscre.ActivityStartingHandler;
import com.sm.mallowpattnerlock.SampleSetPatternActivity;
import com.telterio.settings.Change_Emial_id;
import com.telterio.settings.Changepassword;
import com.telterio.settings.Settings;
import com.telterio.settings.Timerpoup;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Settings rows and the relock delay, run from the Settings screen. */
public class SettingsTest extends AppTest {
    /**
     * Nineteen titles, three of them separator rows titled space. A title's index here is the
     * position passed to click and toggle; for example, Email is 14.
     */
    private static final List<String> TITLES = Arrays.asList("space", "Lock new app", "Notification", "space",
            "Lock Type", "Change Password", "Change Pattern", "Make Pattern Visible", "Touch Vibrate",
            "Change Email ID", "Time Delay", "space", "Submit Review", "Share", "Email", "Version",
            "Check for update", "Privacy Policy", "EULA");

    @Before
    public void openSettings() {
        setUpUser("1234", "me@mail.example");
        start(Settings.class);
    }

    private View row(int position) {
        // getChildAt returns only views the list has laid out. The positions therefore work only
        // while all 19 rows are on screen, which assertListFitsItsRows confirms.
        return Settings.listView1.getChildAt(position);
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private void click(int position) {
        Settings.listView1.performItemClick(row(position), position, position);
        idle();
    }

    private void toggle(int position) {
        row(position).findViewById(R.id.settingcheckbox).performClick();
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < Settings.listView1.getChildCount(); i++) titles.add(text(i, R.id.txtTitle));
        return titles;
    }

    /**
     * Each row is measured with a spec of 0, which is UNSPECIFIED with size 0, and one divider is
     * counted between each pair of rows. The list must be exactly that tall. For example, 19 rows
     * of 40 px with 1 px dividers give 18 + 760 = 778.
     */
    private void assertListFitsItsRows() {
        ListView list = Settings.listView1;
        ListAdapter adapter = list.getAdapter();
        int height = list.getDividerHeight() * (adapter.getCount() - 1);
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, null, list);
            view.measure(0, 0);
            height += view.getMeasuredHeight();
        }
        assertEquals(height, list.getHeight());
    }

    private boolean flag(String key) {
        return app.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    private SharedPreferences user() {
        return app.getSharedPreferences("SplashScreen_sportGuru", Context.MODE_PRIVATE);
    }

    @Test
    public void rowsShowAndSwitchesSaveTheirFlags() {
        assertEquals(TITLES, titles());
        assertEquals("1.0", text(15, R.id.discrption));
        assertEquals("Password", text(4, R.id.discrption));
        assertListFitsItsRows();
        // The bottom ad container's first child must have no children, meaning no ad view was
        // added.
        assertEquals(0, ((ViewGroup) ((ViewGroup) Settings.setting.findViewById(R.id.adViewbotom)).getChildAt(0)).getChildCount());

        toggle(1);
        assertFalse(flag("Lock_new_App"));
        toggle(7);
        assertTrue(flag("VISIBLE_PTNER"));
        toggle(8);
        assertTrue(flag("VIBRATION_ON_OFF"));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Turning Notification on posts notification id 1 with FLAG_NO_CLEAR set. Turning it off
        // again cancels that notification.
        toggle(2);
        assertTrue(flag("NOTIFACTION"));
        Notification notification = shadowOf(nm).getNotification(null, 1);
        assertNotNull(notification);
        assertTrue((notification.flags & Notification.FLAG_NO_CLEAR) != 0);
        toggle(2);
        assertFalse(flag("NOTIFACTION"));
        assertNull(shadowOf(nm).getNotification(null, 1));
    }

    @Test
    public void lockTypeNeedsASavedPatternForPattern() {
        // Choosing item 0 while PATTERNLOCK is absent does not switch the type. It starts the
        // set-pattern screen for this app's own package instead.
        click(4);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 0, 0);
        idle();
        Intent setup = nextStarted();
        assertEquals(SampleSetPatternActivity.class.getName(), setup.getComponent().getClassName());
        assertEquals(PKG, setup.getStringExtra("PAKAGENAME"));
        assertFalse(flag("LOCKTYPE"));

        // With any non-empty PATTERNLOCK stored, the same choice sets LOCKTYPE and the row reads
        // Pattern. Item 1 then switches back to Password.
        user().edit().putString("PATTERNLOCK", "abc").commit();
        click(4);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        idle();
        assertTrue(flag("LOCKTYPE"));
        assertEquals("Pattern", text(4, R.id.discrption));

        click(4);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        idle();
        assertFalse(flag("LOCKTYPE"));
        assertEquals("Password", text(4, R.id.discrption));
    }

    @Test
    public void rowsOpenTheirScreensAndIntents() {
        click(5);
        assertEquals(Changepassword.class.getName(), nextStarted().getComponent().getClassName());
        click(6);
        assertEquals(SampleSetPatternActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(9);
        assertEquals(Change_Emial_id.class.getName(), nextStarted().getComponent().getClassName());
        // Submit Review and Check for update both open the store page for PKG.
        for (int position : new int[]{12, 16}) {
            click(position);
            assertEquals("market://details?id=" + PKG, nextStarted().getDataString());
        }
        click(13);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps in a chooser an ACTION_SEND whose text includes the package name.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(PKG));
        click(17);
        assertEquals("https://policy.example/tools", nextStarted().getDataString());
        // EULA shows a dialog with the eula string rather than starting a screen.
        click(18);
        AlertDialog eula = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(eula.isShowing());
        assertEquals(app.getString(R.string.eula),
                ((TextView) eula.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void storeRowsNeedAConnectionAndEmailNeedsGmail() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both mobile and Wi-Fi are marked disconnected, so the two store rows start nothing and
        // toast instead.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        for (int position : new int[]{12, 16}) {
            click(position);
            assertNull(nextStarted());
            assertEquals("check your internet connection", toast());
        }

        // The Email row checks that the mail app's package is installed. Once it is, the row
        // targets that app's compose activity directly.
        click(14);
        assertNull(nextStarted());
        assertEquals("Kindly Install Gmail", toast());
        installApp("com.google.android.gm", "Gmail");
        click(14);
        assertEquals("com.google.android.gm.ComposeActivityGmail", nextStarted().getComponent().getClassName());
    }

    @Test
    public void timeDelayStoresTheChosenDelayAndKeepsTheRowTitles() {
        // The planted entry shows that choosing a delay empties tempAllowedPackages, dropping apps
        // that were already let through.
        ActivityStartingHandler.tempAllowedPackages.put("com.example.chat", 0L);
        click(10);
        Timerpoup dialog = (Timerpoup) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.oneminte).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // One minute is stored as 60000 ms under RELOCK_TIMER; the -1 default would show a missing
        // key.
        assertEquals(60000, user().getInt("RELOCK_TIMER", -1));
        assertTrue(ActivityStartingHandler.tempAllowedPackages.isEmpty());
        // Choosing a delay must leave the titles, the Version text and the list height unchanged,
        // and must update only the Time Delay row's label.
        assertEquals(TITLES, titles());
        assertEquals("1 Minute", text(10, R.id.discrption));
        assertEquals("1.0", text(15, R.id.discrption));
        assertListFitsItsRows();

        // A fresh Settings start must read the label back from storage.
        start(Settings.class);
        assertEquals("1 Minute", text(10, R.id.discrption));
    }

    @Test
    public void everyDelayRowStoresItsValueAndLabel() {
        int[] ids = {R.id.zerosec, R.id.fifteensec, R.id.thrteensec, R.id.oneminte, R.id.threeemints,
                R.id.fivemints, R.id.untilthescrren};
        // ids and millis run in parallel, pairing each option with the milliseconds it stores.
        int[] millis = {0, 15000, 30000, 60000, 180000, 300000, 518400000};
        for (int i = ids.length - 1; i >= 0; i--) {
            click(10);
            View option = ShadowDialog.getLatestDialog().findViewById(ids[i]);
            // The label comes from the option's own text, so the row must show exactly what the
            // dialog showed.
            String label = texts(option).get(0);
            option.performClick();
            idle();
            assertEquals(millis[i], user().getInt("RELOCK_TIMER", -1));
            assertEquals(label, text(10, R.id.discrption));
        }
    }
}
