/*
 * Walks the first-launch path. Without the ISTC flag, LoginScreen shows the terms, and Agree
 * stores ISTC and moves on to the password screen. That screen keeps the typed PIN only in the
 * static LoginScreen.pass. Get_Email_Id then saves the email, the password and FIRSTTIME together
 * before starting MainActivity. type() and click() find views by resource name in PKG, and click()
 * idles so dialogs and started activities exist before the asserts run.
 */
package mw.applock.gallerylock.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.dalvanex.designdemo.MainActivity;
import com.telterio.loginscreen.Get_Email_Id;
import com.telterio.loginscreen.LoginScreen;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Terms, password and recovery email on the first launch. */
public class TermsTest extends AppTest {

    /**
     * Both privacy links must open this address.
     */
    private static final String POLICY = "https://policy.example/app-privacy";

    private void type(Activity screen, String id, String text) {
        ((TextView) screen.findViewById(app.getResources().getIdentifier(id, "id", PKG))).setText(text);
    }

    private void click(Activity screen, String id) {
        screen.findViewById(app.getResources().getIdentifier(id, "id", PKG)).performClick();
        idle();
    }

    private SharedPreferences user() {
        return app.getSharedPreferences("SplashScreen_sportGuru", Context.MODE_PRIVATE);
    }

    /**
     * The EULA dialog uses the app name as its title and the eula string as its message, and its
     * positive button must dismiss it.
     */
    private void assertEulaShownAndClosed() {
        AlertDialog eula = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(eula.isShowing());
        assertEquals(app.getString(R.string.app_name),
                ((TextView) eula.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(app.getString(R.string.eula),
                ((TextView) eula.findViewById(android.R.id.message)).getText().toString());
        eula.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(eula.isShowing());
    }

    /** The terms screen's EULA text and arrow, both privacy links and Exit. */
    @Test
    public void termsScreenShowsEulaPolicyAndExits() {
        LoginScreen terms = start(LoginScreen.class);
        assertTrue(texts(terms.getWindow().getDecorView()).contains("Terms and Conditions"));
        // tc and btc both open the EULA, while pp and bpp both open the privacy page with
        // ACTION_VIEW.
        for (String eulaView : new String[] {"tc", "btc"}) {
            click(terms, eulaView);
            assertEulaShownAndClosed();
        }
        for (String policyView : new String[] {"pp", "bpp"}) {
            click(terms, policyView);
            Intent page = nextStarted();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(POLICY, page.getDataString());
        }
        assertFalse(terms.isFinishing());
        click(terms, "exittext");
        assertTrue(terms.isFinishing());
        // Exit finishes without agreeing, so ISTC stays absent and nothing else is started.
        assertFalse(app.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE).contains("ISTC"));
        assertEquals(null, nextStarted());
    }

    /** Agree, a matching password and a valid email lead from the terms to MainActivity. */
    @Test
    public void firstLaunchAgreesSetsPasswordAndEmailThenOpensTheApp() {
        LoginScreen terms = start(LoginScreen.class);
        click(terms, "eccessbutton");
        assertTrue(app.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE).getBoolean("ISTC", false));
        assertTrue(terms.isFinishing());
        LoginScreen password = follow(LoginScreen.class);
        type(password, "enterpass", "2468");
        type(password, "reenterpass", "2468");
        click(password, "savebutton");
        assertTrue(password.isFinishing());
        Get_Email_Id email = follow(Get_Email_Id.class);
        // Until the email step, the PIN lives only in LoginScreen.pass; PASSWORD is written
        // together with EMAIL_ID.
        assertEquals("2468", LoginScreen.pass);
        assertFalse(user().contains("PASSWORD"));
        type(email, "currentgmailid", "first.user@mail.example");
        click(email, "svebuttonadd");
        assertEquals("first.user@mail.example", user().getString("EMAIL_ID", ""));
        assertEquals("2468", user().getString("PASSWORD", ""));
        assertTrue(user().getBoolean("FIRSTTIME", false));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(email.isFinishing());
    }

    /** An empty or a mismatched password stays on the screen with its toast. */
    @Test
    public void passwordErrorsToastAndStay() {
        // ISTC is set first so that LoginScreen skips the terms and opens on the password screen.
        app.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE).edit().putBoolean("ISTC", true).commit();
        LoginScreen password = start(LoginScreen.class);
        // An empty first field gives Enter password even when the second field is filled. Two
        // different values give Password not match, and the screen stays open.
        click(password, "savebutton");
        assertEquals("Enter password", toast());
        type(password, "reenterpass", "1234");
        click(password, "savebutton");
        assertEquals("Enter password", toast());
        type(password, "enterpass", "1234");
        type(password, "reenterpass", "1243");
        click(password, "savebutton");
        assertEquals("Password not match", toast());
        assertFalse(password.isFinishing());
        assertEquals(null, nextStarted());
    }

    /** An invalid email is refused and nothing is saved. */
    @Test
    public void invalidEmailToastsAndSavesNothing() {
        // LoginScreen.pass is set directly because Get_Email_Id is started on its own, without the
        // password screen that fills it in the first-launch test.
        LoginScreen.pass = "1234";
        Get_Email_Id email = start(Get_Email_Id.class);
        // Both the empty string and an address with no dot after the @ are refused with the same
        // toast.
        for (String invalid : new String[] {"", "user@mail"}) {
            type(email, "currentgmailid", invalid);
            click(email, "svebuttonadd");
            assertEquals("Please input valid id", toast());
        }
        assertFalse(user().contains("EMAIL_ID") || user().contains("PASSWORD") || user().contains("FIRSTTIME"));
        assertEquals(null, nextStarted());
        assertFalse(email.isFinishing());
    }
}
