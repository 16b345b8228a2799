/*
 * Feeds package broadcasts to the receivers the manifest declares and checks two stores:
 * DataBaseUnlockapp records the added app with a status, and DataBaseAdapter holds the locked
 * apps. While Lock_new_App is on, an added package opens AlertDialogActivity. Confirm locks the
 * app with status 2; cancel leaves it unlocked. A removal flagged as replacing keeps the lock,
 * while a plain removal drops the app from both stores.
 */
package mw.applock.gallerylock.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.callevex.pkginstaller.AlertDialogActivity;
import com.dalvanex.designdemo.DataBaseAdapter;
import com.telterio.settings.Saveboolean;
import com.telterio.unlockedapp.DataBaseUnlockapp;

import org.junit.Test;

/** A new app is recorded and, with "Lock new app" on, offered for locking. */
public class InstallReceiverTest extends AppTest {
    private static final String GAME = "com.example.game";

    private void broadcast(String action) throws Exception {
        broadcast(action, false);
    }

    /** Hands the broadcast to the receivers the manifest declares for it, as Android does. */
    private void broadcast(String action, boolean replacing) throws Exception {
        // The data URI has the package: form Android uses for package broadcasts; EXTRA_REPLACING
        // tells an update's removal apart from an uninstall.
        Intent intent = new Intent(action, Uri.parse("package:" + GAME)).putExtra(Intent.EXTRA_REPLACING, replacing);
        // Each matching receiver class is created through its no-argument constructor and called
        // directly, so only receivers declared in the manifest are reached.
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(app, intent);
        }
        idle();
    }

    private View prompt(String id) {
        // The prompt is the first overlay, and its views are found by id names resolved at
        // runtime.
        return overlays().get(0).findViewById(app.getResources().getIdentifier(id, "id", PKG));
    }

    @Test
    public void okLocksTheAddedAppAnUpdateKeepsItAndRemovalForgetsIt() throws Exception {
        installApp(GAME, "Game");
        broadcast(Intent.ACTION_PACKAGE_ADDED);
        assertTrue(new DataBaseUnlockapp(app).islockapp(GAME));
        follow(AlertDialogActivity.class);
        assertEquals("Game", ((TextView) prompt("title_text")).getText().toString());
        prompt("confirm_button").performClick();
        assertTrue(new DataBaseAdapter(app).islockapp(GAME));
        // Status 2 is the locked status; the app list tests read status 1 as unlocked.
        assertEquals(2, new DataBaseUnlockapp(app).getAllunlockedapp().get(0).getStatus());
        assertTrue(overlays().isEmpty());
        // A replacing removal is the first half of an update and must not drop the lock.
        broadcast(Intent.ACTION_PACKAGE_REMOVED, true);
        assertTrue(new DataBaseAdapter(app).islockapp(GAME));
        broadcast(Intent.ACTION_PACKAGE_REMOVED);
        assertFalse(new DataBaseAdapter(app).islockapp(GAME));
        assertFalse(new DataBaseUnlockapp(app).islockapp(GAME));
    }

    @Test
    public void cancelLeavesItUnlockedAndWithLockNewAppOffNothingAsks() throws Exception {
        installApp(GAME, "Game");
        broadcast(Intent.ACTION_PACKAGE_ADDED);
        follow(AlertDialogActivity.class);
        prompt("cancel_button").performClick();
        assertFalse(new DataBaseAdapter(app).islockapp(GAME));
        assertTrue(overlays().isEmpty());
        // With Lock_new_App off, an added app starts no prompt activity.
        Saveboolean.savebooleandata(app, "Lock_new_App", false);
        broadcast(Intent.ACTION_PACKAGE_ADDED);
        assertNull(nextStarted());
    }
}
