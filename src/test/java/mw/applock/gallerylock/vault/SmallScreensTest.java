/*
 * Checks several small screens one by one: the uninstall prompt, the full-screen ad host reached
 * from the PIN lock and the bundled privacy page. It also checks the lockscreen overlay of the
 * com.callevex.lockscre MainActivity and two screens that close on a tap or at once. lockscreens()
 * keeps only overlay windows whose root id is multiop, so the overlay checks ignore any other
 * windows.
 */
package mw.applock.gallerylock.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.callevex.lockscre.AfterScreenLock;
import com.callevex.lockscre.Changepincode;
import com.callevex.lockscre.MainActivity;
import com.callevex.lockscre.SettingsLollipop;
import com.jalrera.com.FulladdDisplay;
import com.jalrera.com.Startapp_add;
import com.renbeza.serviceslock.AppCheckServices;
import com.telterio.loginscreen.LoginScreen;
import com.telterio.settings.PrivacyPolicy;
import com.telterio.settings.Uninstallfragement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The uninstaller, the full-screen ad host and the small screens. */
public class SmallScreensTest extends AppTest {

    @Test
    public void uninstallerYesAsksToDeleteThisAppAndNoGoesBack() {
        Uninstallfragement screen = start(Uninstallfragement.class);
        // Yes asks the system to delete this app's own package and leaves the screen open; only No
        // finishes it.
        screen.yes.performClick();
        Intent delete = nextStarted();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:" + PKG, delete.getDataString());
        assertFalse(screen.isFinishing());
        screen.no.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void adHostFromTheLockScreenClosesOnNoFillAndFreesTheService() {
        setUpUser("1234", "me@mail.example");
        // The ad's last time is set 91 minutes in the past before the lock is opened, and the ad
        // host is then followed from the lock.
        Startapp_add.lastTime = System.currentTimeMillis() - 91 * 60 * 1000L;
        start(LoginScreen.class);
        follow(Changepincode.class);
        // The service's static fields are set as if an app were waiting to be unlocked. The ad
        // closing must reset them to an empty package and openscreen false.
        AppCheckServices.mPackageName_assi = "com.example.chat";
        AppCheckServices.openscreen = true;
        FulladdDisplay ad = follow(FulladdDisplay.class);
        assertTrue(ad.isFinishing());
        assertEquals("", AppCheckServices.mPackageName_assi);
        assertFalse(AppCheckServices.openscreen);
    }

    @Test
    public void privacyPolicyShowsTheBundledPage() throws Exception {
        PrivacyPolicy screen = start(PrivacyPolicy.class);
        WebView page = screen.findViewById(R.id.ppolicy);
        // The WebView must load the page from the assets folder, and reading one byte shows the
        // asset is packaged.
        assertEquals("file:///android_asset/playslidePrivacyPolicy.html", shadowOf(page).getLastLoadedUrl());
        try (InputStream html = app.getAssets().open("playslidePrivacyPolicy.html")) {
            assertTrue(html.read() >= 0);
        }
    }

    private List<View> lockscreens() {
        List<View> lockscreens = new ArrayList<>();
        for (View view : overlays()) if (view.getId() == R.id.multiop) lockscreens.add(view);
        return lockscreens;
    }

    @Test
    public void lockscreenOverlayShowsAndBackRemovesIt() {
        MainActivity screen = start(MainActivity.class);
        View overlay = lockscreens().get(0);
        assertNotNull(overlay.findViewById(R.id.passcode));
        // Back must remove the overlay and finish the activity.
        screen.onBackPressed();
        assertFalse(overlays().contains(overlay));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void lockscreenOverlayLeavesWithTheScreenOnHomeAndRecreation() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        View overlay = lockscreens().get(0);
        // Stopping the activity removes its overlay. Restarting adds back the same view object,
        // and recreating leaves exactly one overlay, not two.
        screen.pause().stop();
        assertTrue(lockscreens().isEmpty());
        screen.restart().start().resume();
        assertEquals(Arrays.asList(overlay), lockscreens());
        screen.recreate();
        assertEquals(1, lockscreens().size());
    }

    @Test
    public void usageHintClosesOnTapAndAfterScreenLockFinishesAtOnce() {
        SettingsLollipop hint = start(SettingsLollipop.class);
        assertFalse(hint.isFinishing());
        // A tap on the hint's multiop root closes it, and AfterScreenLock is already finishing
        // when start returns.
        hint.findViewById(R.id.multiop).performClick();
        assertTrue(hint.isFinishing());
        assertTrue(start(AfterScreenLock.class).isFinishing());
    }
}
