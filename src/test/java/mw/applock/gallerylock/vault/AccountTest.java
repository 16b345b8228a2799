/*
 * Robolectric tests of the password and email change screens and of the account center. Each test
 * sets up a user with PIN 1234 and EMAIL, starts a screen directly or through a Settings row,
 * types into fields, clicks save and idles the main looper. It then checks toasts, the stored
 * values and the next started intent. A save that succeeds must start MainActivity and finish the
 * screen. A save that fails must leave storage unchanged, start nothing and keep the screen open.
 */
package mw.applock.gallerylock.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvanex.designdemo.MainActivity;
import com.telterio.settings.Change_Emial_id;
import com.telterio.settings.Changepassword;
import com.telterio.settings.GmailId_Info;
import com.telterio.settings.Settings;

import org.junit.Test;

/** Change password, change email and the account center. */
public class AccountTest extends AppTest {

    private static final String EMAIL = "me@mail.example";

    private SharedPreferences user() {
        // This is the same file and keys that setUpUser writes, so the assertions read back what
        // the screens saved.
        return app.getSharedPreferences("SplashScreen_sportGuru", Context.MODE_PRIVATE);
    }

    private <T extends Activity> T openSettingsRow(int row, String title, Class<T> screen) {
        Settings settings = start(Settings.class);
        ListView rows = (ListView) settings.findViewById(R.id.listView1);
        // getChildAt counts from the first visible row, so the adapter position is offset by it.
        // The row must be laid out on screen.
        View rowView = rows.getChildAt(row - rows.getFirstVisiblePosition());
        // The title check fails clearly if the Settings rows are reordered, instead of opening the
        // wrong screen.
        assertTrue(texts(rowView).contains(title));
        rows.performItemClick(rowView, row, rows.getItemIdAtPosition(row));
        // follow fails unless the click started exactly this class, then launches it with the
        // intent that was started.
        return follow(screen);
    }

    private void fill(Activity screen, int button, int[] fields, String... values) {
        // Fields and values pair by index, so values needs at least as many entries as fields.
        for (int i = 0; i < fields.length; i++) ((TextView) screen.findViewById(fields[i])).setText(values[i]);
        screen.findViewById(button).performClick();
        // Idling runs whatever the click posted, such as toasts and activity starts, before the
        // caller asserts.
        idle();
    }

    private void changePassword(Changepassword screen, String old, String neu, String confirm) {
        // Values go in order to old password, new password and confirmation; the third field takes
        // the confirmation.
        fill(screen, R.id.savebutton, new int[] {R.id.enterpass, R.id.reenterpass, R.id.enteremailid}, old, neu, confirm);
    }

    private void changeEmail(Change_Emial_id screen, String old, String neu) {
        fill(screen, R.id.savebutton, new int[] {R.id.oldgmail, R.id.newgmail}, old, neu);
    }

    /** Settings "Change Password" saves the new password and opens MainActivity. */
    @Test
    public void changePasswordFromSettingsSavesItAndOpensTheApp() {
        setUpUser("1234", EMAIL);
        // Row 5 must carry the Change Password title, or openSettingsRow fails.
        Changepassword screen = openSettingsRow(5, "Change Password", Changepassword.class);
        changePassword(screen, "1234", "5678", "5678");
        assertEquals("5678", user().getString("PASSWORD", ""));
        // nextStarted removes the intent it returns, so this checks the first start the save
        // queued.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** Empty fields, a wrong old password and a mismatched confirmation keep the old one. */
    @Test
    public void changePasswordErrorsToastAndKeepTheOldPassword() {
        setUpUser("1234", EMAIL);
        Changepassword screen = start(Changepassword.class);
        // All three attempts run on one screen. Each must show its own toast: first an empty new
        // password, then a wrong old password, then a confirmation that does not match.
        changePassword(screen, "1234", "", "");
        assertEquals("Enter password", toast());
        changePassword(screen, "4321", "5678", "5678");
        assertEquals("Old Password not match", toast());
        changePassword(screen, "1234", "5678", "8765");
        assertEquals("Password not match", toast());
        assertEquals("1234", user().getString("PASSWORD", ""));
        // A null here means none of the three failed saves queued an activity start.
        assertEquals(null, nextStarted());
        assertFalse(screen.isFinishing());
    }

    /** Settings "Change Email ID" saves the new email and opens MainActivity. */
    @Test
    public void changeEmailFromSettingsSavesIt() {
        setUpUser("1234", EMAIL);
        // Row 9 must carry the Change Email ID title.
        Change_Emial_id screen = openSettingsRow(9, "Change Email ID", Change_Emial_id.class);
        changeEmail(screen, EMAIL, "new.me@mail.example");
        assertEquals("new.me@mail.example", user().getString("EMAIL_ID", ""));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** Empty fields, a wrong old email and an invalid new one keep the old email. */
    @Test
    public void changeEmailErrorsToastAndKeepTheOldEmail() {
        setUpUser("1234", EMAIL);
        Change_Emial_id screen = start(Change_Emial_id.class);
        changeEmail(screen, "", "");
        assertEquals("Enter Gmial Id", toast());
        changeEmail(screen, "other@mail.example", "new.me@mail.example");
        assertEquals("Old gmail id not match", toast());
        // The domain of new.me@mail has no dot part, and the screen must reject it as invalid.
        changeEmail(screen, EMAIL, "new.me@mail");
        // The toast texts are compared character for character with what the screen shows.
        assertEquals("Enter valid Gmial Id", toast());
        assertEquals(EMAIL, user().getString("EMAIL_ID", ""));
        assertEquals(null, nextStarted());
        assertFalse(screen.isFinishing());
    }

    /** The account center's toolbar and its Facebook, Google+ and Twitter buttons. */
    @Test
    public void accountCenterOpensTheSocialPages() {
        setUpUser("1234", EMAIL);
        GmailId_Info info = start(GmailId_Info.class);
        assertEquals("Account Center", ((Toolbar) info.findViewById(R.id.toolbar)).getTitle().toString());
        // Nlayout must be hidden but still take its space (INVISIBLE, not GONE).
        assertEquals(View.INVISIBLE, info.findViewById(R.id.Nlayout).getVisibility());
        assertEquals(EMAIL, ((TextView) info.findViewById(R.id.cgmail_ID)).getText().toString());
        // Buttons and pages pair by index: each button's click must open the page string at the
        // same position.
        int[] buttons = {R.id.frambtn, R.id.savebtn, R.id.sharebtn};
        int[] pages = {R.string.facebook_page, R.string.google_plus_page, R.string.twitter_page};
        for (int i = 0; i < buttons.length; i++) {
            info.findViewById(buttons[i]).performClick();
            // Each click must queue exactly the ACTION_VIEW start that is read here before the
            // next button is clicked.
            Intent page = nextStarted();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(app.getString(pages[i]), page.getDataString());
            // Beyond matching the resource, every page must be an https address.
            assertTrue(page.getDataString().startsWith("https://"));
        }
    }
}
