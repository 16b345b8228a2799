/*
 * Drives the pattern lock from end to end. A settings row opens the set-pattern screen, and draw()
 * turns grid cell indices into one touch stroke on the PatternView inside the single overlay
 * window. The tests then check what was stored in shared preferences and which activity starts
 * next. Each test calls setUpUser first. The unlock test needs setPatternFromSettings to store
 * PATTERN before the login screen is started. overlay() is called again for every step, so each
 * step measures and lays out the overlay window that exists at that moment.
 */
package mw.applock.gallerylock.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dalvanex.designdemo.MainActivity;
import com.sm.mallowpattnerlock.SampleConfirmPatternActivity;
import com.sm.mallowpattnerlock.SampleSetPatternActivity;
import com.telterio.loginscreen.LoginScreen;
import com.telterio.settings.Saveboolean;
import com.telterio.settings.Settings;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;

/** Setting a pattern and unlocking the app with it. */
public class PatternTest extends AppTest {
    /** An L through the 3x3 grid: top-left, middle-left, bottom-left, bottom-middle. */
    private static final int[] PATTERN = {0, 3, 6, 7};
    /**
     * Cells are numbered row by row from 0 to 8, so 2, 5, 8 run down the right column. This stroke
     * shares only its end cell, 7, with PATTERN.
     */
    private static final int[] WRONG = {2, 5, 8, 7};

    /**
     * The assert fails unless exactly one overlay window exists. The window is then measured and
     * laid out at a fixed 720x1280 so its children get real sizes. Without this step getWidth() in
     * draw() would be 0 and every touch would land at the origin.
     */
    private View overlay() {
        assertEquals(1, overlays().size());
        View root = overlays().get(0);
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return root;
    }

    /**
     * Ids are resolved by resource name in PKG at run time rather than through R fields.
     */
    private View view(View root, String id) {
        return root.findViewById(app.getResources().getIdentifier(id, "id", PKG));
    }

    /** Draws cells with the finger on the overlay's PatternView. */
    private void draw(int[] cells) {
        PatternView pattern = (PatternView) view(overlay(), "pl_pattern");
        // x and y are cell centres: index % 3 is the column and index / 3 is the row. For example,
        // in a view 720 wide, cell 7 is column 1, so x = 1.5 * 240 = 360.
        float cell = pattern.getWidth() / 3f;
        // All events share one down time. Each later point is stamped 50 ms after the previous
        // one, so the stroke has a rising timeline.
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = (cells[i] % 3 + 0.5f) * cell;
            float y = (cells[i] / 3 + 0.5f) * pattern.getHeight() / 3f;
            // Only the first point is a press; the rest are moves through cell centres. The UP is
            // sent once, 10 ms after the last point and at its position, which ends the stroke.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            pattern.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50, action, x, y, 0));
            if (i == cells.length - 1) {
                pattern.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50 + 10, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // Idling lets work queued by the finished stroke run before the caller checks the result.
        idle();
    }

    /**
     * Row 6 is Change Pattern. The pattern is drawn twice, each time followed by the right button:
     * the first pass enters the pattern and the second confirms it.
     */
    private void setPatternFromSettings() {
        Settings settings = start(Settings.class);
        settings.listView1.performItemClick(null, 6, 6);
        follow(SampleSetPatternActivity.class);
        draw(PATTERN);
        view(overlay(), "pl_right_button").performClick();
        draw(PATTERN);
        view(overlay(), "pl_right_button").performClick();
        idle();
    }

    @Test
    public void changePatternSavesItAndClosesTheOverlayAndCancelSavesNothing() {
        // Cancelling with the left button must close the overlay and finish the activity with
        // PATTERNLOCK still empty. Only after that is the pattern set for real.
        setUpUser("1234", "me@mail.example");
        start(Settings.class).listView1.performItemClick(null, 6, 6);
        SampleSetPatternActivity cancelled = follow(SampleSetPatternActivity.class);
        view(overlay(), "pl_left_button").performClick();
        assertTrue(overlays().isEmpty());
        assertTrue(cancelled.isFinishing());
        assertEquals("", app.getSharedPreferences("SplashScreen_sportGuru", 0).getString("PATTERNLOCK", ""));
        setPatternFromSettings();
        assertEquals("Pattern Set Successfully ", toast());
        // A saved pattern also switches the lock type flag to pattern.
        assertTrue(Saveboolean.getbooleandata(app, "LOCKTYPE"));
        List<PatternView.Cell> cells = new ArrayList<>();
        // Cell.of takes row then column, so cell 7 becomes row 2, column 1. The preference holds
        // the library's SHA-1 string of this list, not the raw indices.
        for (int cell : PATTERN) cells.add(PatternView.Cell.of(cell / 3, cell % 3));
        assertEquals(PatternUtils.patternToSha1String(cells),
                app.getSharedPreferences("SplashScreen_sportGuru", 0).getString("PATTERNLOCK", ""));
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void rightPatternOpensTheAppAndWrongOneKeepsItLocked() {
        setUpUser("1234", "me@mail.example");
        setPatternFromSettings();
        // This call takes the intent left by the set-pattern flow, so the later nextStarted()
        // reads only what the confirm screen starts.
        nextStarted();
        start(LoginScreen.class);
        SampleConfirmPatternActivity lock = follow(SampleConfirmPatternActivity.class);
        // A wrong stroke shows the retry message and leaves the confirm activity running. The
        // right stroke then starts MainActivity, removes the overlay and finishes the lock.
        draw(WRONG);
        assertEquals("Wrong pattern, please retry", ((TextView) view(overlay(), "pl_message_text")).getText().toString());
        assertFalse(lock.isFinishing());
        draw(PATTERN);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(overlays().isEmpty());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void makePatternVisibleTurnsStealthModeOff() {
        setUpUser("1234", "me@mail.example");
        // Writing LOCKTYPE directly selects the pattern lock without drawing a pattern. The
        // visibility option has not been touched yet, so the view starts in stealth mode.
        app.getSharedPreferences("PROJECT_NAME", 0).edit().putBoolean("LOCKTYPE", true).commit();
        start(LoginScreen.class);
        follow(SampleConfirmPatternActivity.class);
        assertTrue(((PatternView) view(overlay(), "pl_pattern")).isInStealthMode());
        Settings settings = start(Settings.class);
        // Row 7 is Make Pattern Visible. Its checkbox is clicked on a view built straight from the
        // adapter, not on a laid-out list child.
        settings.listView1.getAdapter().getView(7, null, settings.listView1)
                .findViewById(app.getResources().getIdentifier("settingcheckbox", "id", PKG)).performClick();
        start(LoginScreen.class);
        follow(SampleConfirmPatternActivity.class);
        assertFalse(((PatternView) view(overlay(), "pl_pattern")).isInStealthMode());
    }
}
