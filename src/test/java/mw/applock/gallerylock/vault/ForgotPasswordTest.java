/*
 * Drives the forgot-password popup of the Changepincode lock screen against a local GreenMail SMTP
 * server. Each test starts from a user with PIN 4321 and a saved address, opens LoginScreen and
 * follows it to Changepincode. pick then opens the popup and taps one of its items. The mail host
 * and port reach the app as system properties, which are set before the screen opens and cleared
 * after every test. The outcome arrives later as a toast, so awaitToast polls for it.
 */
package mw.applock.gallerylock.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.callevex.lockscre.Changepincode;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.sm.mallowpattnerlock.SampleConfirmPatternActivity;
import com.telterio.loginscreen.LoginScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import jakarta.mail.internet.MimeMessage;

/** The forgot-password menu of the PIN lock opened from the app. */
public class ForgotPasswordTest extends AppTest {
    /**
     * A fresh server for each test; the server-down test stops it before picking so that delivery
     * fails.
     */
    private GreenMail smtp;

    @Before
    public void startMailServer() {
        // dynamicPort lets the server choose a free port, so the real port is read back from the
        // running server below instead of being assumed.
        smtp = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
        smtp.start();
        // Adds an account to the test server so that a login with this sender name and password
        // can succeed.
        smtp.setUser("sender@mail.example", "sender@mail.example", "YOUR_MAIL_PASSWORD");
        // The app is pointed at the local server through these two properties; stopMailServer
        // clears both so they do not leak into other tests.
        System.setProperty("mail.smtp.host", "127.0.0.1");
        System.setProperty("mail.smtp.port", String.valueOf(smtp.getSmtp().getPort()));
        // The mail body is later checked for this PIN, and this address is the expected recipient.
        setUpUser("4321", "owner@mail.example");
        start(LoginScreen.class);
        follow(Changepincode.class);
    }

    @After
    public void stopMailServer() {
        smtp.stop();
        System.clearProperty("mail.smtp.host");
        System.clearProperty("mail.smtp.port");
    }

    /** Opens the forgtpass480 popup and picks its item at position. */
    private void pick(int position) {
        // The trigger is looked up by resource name at runtime inside the static relativelayout
        // that Changepincode shows as its overlay.
        View menuButton = Changepincode.relativelayout.findViewById(
                app.getResources().getIdentifier("forgtpass480", "id", PKG));
        // Checks visibility first, because performClick would still fire on a hidden view.
        assertEquals(View.VISIBLE, menuButton.getVisibility());
        menuButton.performClick();
        idle();
        // The popup list sits in its own overlay window, so the overlays are searched until one
        // holds a ListView.
        ListView items = null;
        for (View overlay : overlays()) {
            items = find(overlay, ListView.class);
            if (items != null) break;
        }
        // performItemClick needs the row view, its position and its id, as a real tap on that row
        // would supply.
        items.performItemClick(items.getChildAt(position), position, items.getItemIdAtPosition(position));
        idle();
    }

    @Test
    public void okMailsThePasswordToTheSavedEmail() throws Exception {
        // Item 0 sends the mail; item 1 leads to the pattern check, as the third test shows.
        pick(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Forgot Password"));
        find(dialog.getWindow().getDecorView(), Button.class, "Ok").performClick();
        // Waits up to 10 seconds for one message, because sending does not finish within the
        // click.
        assertTrue(smtp.waitForIncomingEmail(10000, 1));
        MimeMessage mail = smtp.getReceivedMessages()[0];
        assertEquals("owner@mail.example", mail.getAllRecipients()[0].toString());
        // The PIN set up in startMailServer must appear in the body.
        assertTrue(GreenMailUtil.getBody(mail).contains("4321"));
        assertEquals("Password Send Successfully", awaitToast());
    }

    @Test
    public void okWithTheMailServerDownSaysThePasswordWasNotSent() throws Exception {
        // With the server stopped, connecting to the configured port fails, and that failure must
        // produce the not-sent toast.
        smtp.stop();
        pick(0);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, "Ok").performClick();
        assertEquals("Password not sent", awaitToast());
    }

    /** The toast the mail thread has the main thread show. */
    private String awaitToast() throws InterruptedException {
        // Polls up to 250 times at 20 ms each, about 5 seconds, and runs queued main-thread work
        // each round so a posted toast can appear; it returns null if none came.
        for (int i = 0; i < 250 && toast() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        return toast();
    }

    @Test
    public void otherItemOpensThePatternCheckOnlyWhenAPatternIsSet() {
        // With no PATTERNLOCK stored, the item only shows a toast.
        pick(1);
        assertEquals("Please set pattern under setting for first time.", toast());
        // Storing any PATTERNLOCK value in this preferences file counts as a pattern being set.
        app.getSharedPreferences("SplashScreen_sportGuru", 0).edit().putString("PATTERNLOCK", "abc").commit();
        pick(1);
        assertEquals(SampleConfirmPatternActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Opening the pattern check also removes the lock overlay.
        assertTrue(overlays().isEmpty());
    }

    /**
     * Returns the first view of the type in depth-first order, whatever its text.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        return find(view, type, null);
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        // A null text matches any view of the type; otherwise the view is read as a Button and its
        // label must match exactly. The view itself is checked before its children.
        if (type.isInstance(view) && (text == null || text.equals(((Button) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
