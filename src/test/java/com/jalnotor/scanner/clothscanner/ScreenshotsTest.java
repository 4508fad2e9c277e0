/*
 * Checks the screenshot viewer opened by Exit's preview: Next and Prev step through three
 * screenshots, Prev is hidden on the first and Next is hidden once stepped past the last, and back
 * opens Exit.
 */
package com.jalnotor.scanner.clothscanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotsTest {
    /**
     * Set at the start of the test and read by both helpers.
     */
    private ActivityScreens screens;

    /** Clicks a button, then checks the screenshot shown and whether Prev and Next show. */
    private void press(int button, int screenshot, int prev, int next) {
        screens.findViewById(button).performClick();
        assertShows(screenshot, prev, next);
    }

    private void assertShows(int screenshot, int prev, int next) {
        assertEquals(screenshot, shadowOf(screens.findViewById(R.id.screens_play_id).getBackground())
                .getCreatedFromResId());
        assertEquals(prev, screens.findViewById(R.id.btn_prev_home_screen_id).getVisibility());
        assertEquals(next, screens.findViewById(R.id.btn_next_home_screen_id).getVisibility());
    }

    @Test
    public void nextAndPrevStepThroughTheScreenshotsAndBackOpensExit() {
        screens = Flow.open(Flow.exit(), R.id.preview, ActivityScreens.class);
        int next = R.id.btn_next_home_screen_id;
        int prev = R.id.btn_prev_home_screen_id;
        assertShows(R.mipmap.screenshots, View.INVISIBLE, View.VISIBLE);
        press(next, R.mipmap.screenshots2, View.VISIBLE, View.VISIBLE);
        press(next, R.mipmap.screenshots3, View.VISIBLE, View.VISIBLE);
        // A third Next keeps screenshots3 and only hides Next; Next then stays hidden until Prev
        // reaches the first screenshot again, and the first Prev also leaves screenshots3 showing.
        press(next, R.mipmap.screenshots3, View.VISIBLE, View.INVISIBLE);
        press(prev, R.mipmap.screenshots3, View.VISIBLE, View.INVISIBLE);
        press(prev, R.mipmap.screenshots2, View.VISIBLE, View.INVISIBLE);
        press(prev, R.mipmap.screenshots, View.INVISIBLE, View.VISIBLE);

        screens.onBackPressed();
        Flow.started(screens, Exit.class);
    }
}
