/*
 * Tests AppCheckServices, which reads foreground usage events and starts a lock activity for
 * packages stored in the locked-apps database. setUpApps installs two apps, stores only PHOTOS,
 * grants usage access and creates the service. bringToFront adds a foreground event one clock
 * second later and idles 400 ms so the service's next check sees it. The tests read which lock
 * screen starts and with which package extra. They also show how the relock delay and screen
 * off/on broadcasts change that.
 */
package mw.applock.gallerylock.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.callevex.lockscre.Changepincode;
import com.dalvanex.designdemo.DataBaseAdapter;
import com.renbeza.serviceslock.AppCheckServices;
import com.sm.mallowpattnerlock.SampleConfirmPatternActivity;
import com.telterio.settings.Saveboolean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The service locks other apps as they come to the front. */
public class ServiceTest extends AppTest {
    private static final String PHOTOS = "com.example.photos";
    private static final String CALC = "com.example.calc";
    /**
     * The event clock starts a minute in the past and each bringToFront adds 1000 ms, so events
     * are strictly increasing.
     */
    private long clock = System.currentTimeMillis() - 60000;

    @Before
    public void setUpApps() {
        setUpUser("1234", "me@mail.example");
        // Robolectric measures a text one pixel a character: a longer name reaches the ad badge's old place.
        installApp(PHOTOS, "Photo Gallery");
        installApp(CALC, "Calculator");
        // Only PHOTOS is inserted, so CALC serves as an app the service must leave alone.
        new DataBaseAdapter(app).insertApp("Photo Gallery", PHOTOS, 1);
        grantUsageAccess();
        Robolectric.buildService(AppCheckServices.class).create();
    }

    /** The user brings an app to the front; the service's next check sees it. */
    private void bringToFront(String packageName) {
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE))
                .addEvent(packageName, clock += 1000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        idleFor(400);
    }

    private void unlockWithPin() {
        // follow() takes the Changepincode the service started. The digits are then clicked on its
        // static overlay.
        follow(Changepincode.class);
        for (char c : "1234".toCharArray()) {
            Changepincode.relativelayout.findViewById(
                    app.getResources().getIdentifier("pin_btn" + c, "id", PKG)).performClick();
        }
        idle();
    }

    @Test
    public void lockedAppBringsUpThePinLockAndUnlockedAppNothing() {
        bringToFront(CALC);
        // A null here shows that nothing was launched for the unlocked app.
        assertNull(nextStarted());
        bringToFront(PHOTOS);
        Intent lock = nextStarted();
        assertEquals(Changepincode.class.getName(), lock.getComponent().getClassName());
        // The lock intent carries the package it guards under the PAKAGENAME extra.
        assertEquals(PHOTOS, lock.getStringExtra("PAKAGENAME"));
    }

    @Test
    public void patternLockTypeBringsUpThePatternLockWithTheNameClearOfTheAdBadge() {
        // LOCKTYPE true chooses the pattern lock. Theme TWO is the layout whose name and ad badge
        // are then checked at 320x470.
        Saveboolean.savebooleandata(app, "LOCKTYPE", true);
        Saveboolean.savetheamtype(app, "TWO");
        bringToFront(PHOTOS);
        Intent lock = nextStarted();
        assertEquals(SampleConfirmPatternActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals(PHOTOS, lock.getStringExtra("PAKAGENAME"));
        start(SampleConfirmPatternActivity.class, lock);
        View overlay = overlays().get(0);
        overlay.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        overlay.layout(0, 0, 320, 470);
        Rect name = new Rect();
        Rect badge = new Rect();
        TextView appname = overlay.findViewById(R.id.appname);
        appname.getHitRect(name);
        overlay.findViewById(R.id.addclickbutton).getHitRect(badge);
        assertEquals("Photo Gallery", appname.getText().toString());
        // The hit rects of the 13-character name and addclickbutton must not overlap.
        assertFalse(Rect.intersects(name, badge));
    }

    @Test
    public void withinTheRelockDelayThePassedAppReopensUnlocked() {
        // With a 15000 ms relock delay, returning to PHOTOS right after a trip to CALC must start
        // no lock.
        Saveboolean.save_relocktimer(app, 15000);
        bringToFront(PHOTOS);
        unlockWithPin();
        assertTrue(overlays().isEmpty());
        bringToFront(CALC);
        bringToFront(PHOTOS);
        assertNull(nextStarted());
    }

    @Test
    public void withNoRelockDelayThePassedAppIsLockedAgain() {
        // A delay of 0 gives no grace period, so the same return locks PHOTOS again.
        Saveboolean.save_relocktimer(app, 0);
        bringToFront(PHOTOS);
        unlockWithPin();
        bringToFront(CALC);
        bringToFront(PHOTOS);
        assertEquals(Changepincode.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void screenOffStopsTheChecksAndScreenOnStartsThem() {
        // After SCREEN_OFF, a foreground event for the locked app starts nothing. After SCREEN_ON
        // and 400 ms, the pending event brings the PIN lock first and then AfterScreenLock.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        bringToFront(PHOTOS);
        assertNull(nextStarted());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idleFor(400);
        assertEquals(Changepincode.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("com.callevex.lockscre.AfterScreenLock", nextStarted().getComponent().getClassName());
    }
}
