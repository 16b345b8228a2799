/*
 * Covers the LauncherHide screen and Outgoingreciver. The switch writes HIDE to the PROJECT_NAME
 * preferences and disables or enables the LoginScreen launcher component. The try button dials
 * #*1234, which is built from the PIN 1234. Dialling that code sends an ordered NEW_OUTGOING_CALL
 * that is expected to end with null result data, which cancels the call, and to start MainActivity
 * followed by the PIN or pattern lock. Other numbers pass through unchanged. Every test begins
 * with trylauncherhide reset, a user with PIN 1234 and LauncherHide open.
 */
package mw.applock.gallerylock.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.callevex.lockscre.Changepincode;
import com.dalvanex.designdemo.MainActivity;
import com.sm.mallowpattnerlock.SampleConfirmPatternActivity;
import com.telterio.loginscreen.LoginScreen;
import com.telterio.settings.LauncherHide;
import com.telterio.settings.ManageSpaceIconHide;
import com.telterio.settings.Outgoingreciver;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/** Hiding the launcher icon and reopening the app by the dialler code or Manage Space. */
public class IconHideTest extends AppTest {
    /**
     * This is the component that the switch disables and enables again.
     */
    private final ComponentName launcher = new ComponentName(PKG, LoginScreen.class.getName());
    private LauncherHide screen;

    @Before
    public void openIconHide() {
        // trylauncherhide is static, so it is reset here to keep one test's value from reaching
        // the next.
        LauncherHide.trylauncherhide = false;
        setUpUser("1234", "me@mail.example");
        screen = start(LauncherHide.class);
    }

    private void phoneType(int type) {
        // Sets the phone type that Robolectric's TelephonyManager reports; PHONE_TYPE_NONE makes
        // the try button show the no-calling dialog.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setPhoneType(type);
    }

    private boolean hidden() {
        // Reads HIDE from PROJECT_NAME, defaulting to false, which is the flag the switch writes.
        return app.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE).getBoolean("HIDE", false);
    }

    /**
     * Dials number as Android does: an ordered NEW_OUTGOING_CALL whose final result data is the number called,
     * to a new Outgoingreciver each time (Robolectric keeps one instance of a manifest receiver).
     */
    private String dial(String number) {
        // Swaps each registered Outgoingreciver for a new one with the same filter, so state left
        // by an earlier dial does not carry over.
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            if (receiver.broadcastReceiver instanceof Outgoingreciver) {
                app.unregisterReceiver(receiver.broadcastReceiver);
                app.registerReceiver(new Outgoingreciver(), receiver.intentFilter);
            }
        }
        // The sentinel "unset" tells a final receiver that never ran apart from a result that was
        // cleared to null.
        String[] called = {"unset"};
        // The broadcast starts with RESULT_OK and the number as its result data. The anonymous
        // receiver is the final one, so it sees the data left after every ordered receiver has
        // run; null means a receiver cancelled the call.
        app.sendOrderedBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number),
                null, new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        called[0] = getResultData();
                    }
                }, null, Activity.RESULT_OK, number, null);
        // Ordered delivery is queued on the main looper, so idle must run before called[0] is
        // read.
        idle();
        return called[0];
    }

    /** The PIN lock for this app, started after (so over) MainActivity, shows its overlay. */
    private void assertLockOverMainActivity() {
        // The lock intent is taken first and MainActivity's second; both must be present.
        Intent lock = nextStarted();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(Changepincode.class.getName(), lock.getComponent().getClassName());
        // PAKAGENAME must name this app, so the lock guards the app itself.
        assertEquals(PKG, lock.getStringExtra("PAKAGENAME"));
        // Starting Changepincode with that exact intent checks that these extras are enough to
        // show its overlay.
        start(Changepincode.class, lock);
        assertTrue(overlays().contains(Changepincode.relativelayout));
    }

    @Test
    public void switchHidesAndShowsTheLauncherIcon() {
        // The first click hides the icon: flag true, a toast, and the launcher component disabled.
        // The second click reverses both.
        screen.findViewById(R.id.onoffbutto).performClick();
        assertTrue(hidden());
        assertEquals("Icon Hide", toast());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                app.getPackageManager().getComponentEnabledSetting(launcher));
        screen.findViewById(R.id.onoffbutto).performClick();
        assertFalse(hidden());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(launcher));
    }

    @Test
    public void tryDialsTheCodeOrExplainsThereIsNoCalling() {
        phoneType(TelephonyManager.PHONE_TYPE_NONE);
        screen.trybutton.performClick();
        idle();
        // Without calling support nothing is started and a dialog explains why instead.
        assertNull(nextStarted());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("Calling functionality is not supported"));

        phoneType(TelephonyManager.PHONE_TYPE_GSM);
        screen.trybutton.performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
        // The dial URI carries the code to type, #* followed by the PIN.
        assertEquals("#*1234", dial.getData().getSchemeSpecificPart());
        // After the try button the code is intercepted even though the icon is not hidden. Without
        // that button it passes through, as otherCallsGoThroughAndThePatternUserGetsThePatternLock
        // shows.
        assertNull(dial("#*1234"));
        assertLockOverMainActivity();
        // Any other number keeps its result data and starts nothing.
        assertEquals("5550142", dial("5550142"));
        assertNull(nextStarted());

        // Repeats the check with the icon hidden; the code must still open the lock.
        screen.findViewById(R.id.onoffbutto).performClick();
        screen.trybutton.performClick();
        // Discards the dial intent started by the try button.
        nextStarted();
        assertNull(dial("#*1234"));
        assertLockOverMainActivity();
        assertEquals("5550142", dial("5550142"));
        assertNull(nextStarted());
    }

    @Test
    public void manageSpaceOpensSystemSettings() {
        screen.managespacebutton.performClick();
        assertEquals(android.provider.Settings.ACTION_SETTINGS, nextStarted().getAction());
        // The Manage Space button also finishes the screen after opening system settings.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void dialledCodeWithIconHiddenCancelsTheCallAndOpensThePinLock() {
        screen.findViewById(R.id.onoffbutto).performClick();
        assertNull(dial("#*1234"));
        // The PIN-lock path also sets LoginScreen.isforgotopen.
        assertTrue(LoginScreen.isforgotopen);
        assertLockOverMainActivity();
    }

    @Test
    public void otherCallsGoThroughAndThePatternUserGetsThePatternLock() {
        // With the icon shown and the try button unused, the code is treated as an ordinary
        // number.
        assertEquals("#*1234", dial("#*1234"));
        screen.findViewById(R.id.onoffbutto).performClick();
        // With the icon hidden, numbers other than the code still go through and start nothing.
        assertEquals("5551234", dial("5551234"));
        assertNull(nextStarted());

        // LOCKTYPE true selects the pattern lock. As with the PIN lock, the lock intent is taken
        // before MainActivity's.
        app.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE).edit().putBoolean("LOCKTYPE", true).commit();
        assertNull(dial("#*1234"));
        Intent lock = nextStarted();
        assertEquals(SampleConfirmPatternActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals(PKG, lock.getStringExtra("PAKAGENAME"));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void manageSpaceEntryOpensTheLock() {
        // Starting ManageSpaceIconHide alone must launch MainActivity and the PIN lock.
        start(ManageSpaceIconHide.class);
        assertLockOverMainActivity();
    }
}
