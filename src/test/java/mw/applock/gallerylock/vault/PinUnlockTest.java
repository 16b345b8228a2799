/*
 * Exercises the PIN overlay that LoginScreen leads to once a user exists. launch() reaches
 * Changepincode and checks that its static relativelayout is among the overlays. press() clicks
 * the button named pin_btn plus each digit, and entered() reads the passcode field. Every test
 * starts from setUpUser with PIN 1234, so pressing 1234 starts MainActivity. All lookups go
 * through the static Changepincode.relativelayout, so after a second launch they see only the
 * newest lock's overlay.
 */
package mw.applock.gallerylock.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.callevex.lockscre.Changepincode;
import com.dalvanex.designdemo.MainActivity;
import com.telterio.loginscreen.LoginScreen;
import com.telterio.theam.Theamemain;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

/** Unlocking the app with the PIN overlay, in the chosen theme. */
public class PinUnlockTest extends AppTest {

    @Before
    public void openTheLock() {
        // A stored PIN and recovery email make LoginScreen go to the PIN lock instead of the
        // first-launch screens.
        setUpUser("1234", "me@mail.example");
    }

    private Changepincode launch() {
        start(LoginScreen.class);
        Changepincode lock = follow(Changepincode.class);
        assertTrue(overlays().contains(Changepincode.relativelayout));
        return lock;
    }

    private View key(String id) {
        // Keys are found inside the overlay view, not the activity's window, because the buttons
        // live in that overlay.
        return Changepincode.relativelayout.findViewById(app.getResources().getIdentifier(id, "id", PKG));
    }

    private void press(String digits) {
        for (char c : digits.toCharArray()) key("pin_btn" + c).performClick();
    }

    private String entered() {
        return ((EditText) key("passcode")).getText().toString();
    }

    @Test
    public void rightPinOnALaterLaunchOpensTheApp() {
        Changepincode lock = launch();
        assertTrue(texts(Changepincode.relativelayout).contains("Gallery .."));
        // The app name lies whole inside the top area at the default 320x470 screen.
        Changepincode.relativelayout.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        Changepincode.relativelayout.layout(0, 0, 320, 470);
        // getX and getY are relative to the view's parent. The check compares the name's far edges
        // with the top area's width and height.
        View name = key("appname");
        View top = key("uperlayout");
        assertTrue(name.getX() + name.getWidth() <= top.getWidth() && name.getY() + name.getHeight() <= top.getHeight());
        press("1234");
        // Idling lets the unlock finish before the started intent and the overlays are read.
        idle();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(overlays().contains(Changepincode.relativelayout));
        assertTrue(lock.isFinishing());
    }

    @Test
    public void wrongPinShakesAndClearsAndBackKeyDeletesADigit() {
        launch();
        // 1235 is a full-length but wrong PIN. The toast and a shake animation on the overlay
        // appear at once, but the field is empty only after 500 ms of idling.
        press("1235");
        assertEquals("Wrong Password", toast());
        assertNotNull(Changepincode.relativelayout.getAnimation());
        idleFor(500);
        assertEquals("", entered());
        press("12");
        // number_button_ok deletes the last digit here: after 12 the field shows 1, and 1 followed
        // by 234 makes the right PIN.
        key("number_button_ok").performClick();
        assertEquals("1", entered());
        press("234");
        idle();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A lock opened while another lock's overlay shows takes its place; the older one closes. */
    @Test
    public void aLockOpenedOverAnotherReplacesIt() {
        Changepincode first = launch();
        // The second launch finishes the first lock and leaves exactly one overlay, the second
        // one's. The PIN then unlocks through that newest lock.
        Changepincode second = launch();
        assertTrue(first.isFinishing());
        assertFalse(second.isFinishing());
        assertEquals(Arrays.asList(Changepincode.relativelayout), overlays());
        press("1234");
        assertTrue(overlays().isEmpty());
        assertTrue(second.isFinishing());
    }

    /** Digits typed before leaving are not part of the next lock's entry. */
    @Test
    public void clearKeyAndHomeKeyLeaveTheLock() {
        launch();
        press("25");
        // The clear key leaves the lock by starting a HOME intent rather than clearing digits. The
        // fresh launch that follows must still unlock with 1234, which shows the earlier 25 was
        // dropped.
        key("number_button_clear").performClick();
        assertTrue(nextStarted().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(overlays().contains(Changepincode.relativelayout));
        assertRightPinOpensTheApp();
        launch();
        press("25");
        // A close-system-dialogs broadcast with reason homekey stands for a Home press. The
        // overlay is gone after idling.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle();
        assertFalse(overlays().contains(Changepincode.relativelayout));
        assertRightPinOpensTheApp();
    }

    private void assertRightPinOpensTheApp() {
        launch();
        press("1234");
        assertFalse(overlays().contains(Changepincode.relativelayout));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void lockScreenShowsTheChosenTheme() {
        // A colour theme sets a plain colour background from LoginScreen.colorname at the clicked
        // index: child 2 gives colorname[2]. A classic theme sets a drawable from
        // LoginScreen.theamdraeable, checked through the resource id Robolectric records. remove()
        // takes the first overlay down before the second launch.
        Theamemain themes = start(Theamemain.class);
        LinearLayout colours = themes.findViewById(R.id.colortheams);
        LinearLayout classics = themes.findViewById(R.id.classictheams);
        colours.getChildAt(2).performClick();
        assertEquals("Theme applied", toast());
        launch();
        assertEquals(Color.parseColor(LoginScreen.colorname[2]),
                ((ColorDrawable) Changepincode.relativelayout.getBackground()).getColor());
        Changepincode.remove();
        classics.getChildAt(1).performClick();
        launch();
        assertEquals(LoginScreen.theamdraeable[1],
                shadowOf(Changepincode.relativelayout.getBackground()).getCreatedFromResId());
    }
}
