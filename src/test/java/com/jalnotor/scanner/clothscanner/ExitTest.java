/*
 * Tests the Exit screen, reached by pressing back on the start screen: online it shows the
 * connected block and asks for the exit ad wall, offline the other block with the ad layout and
 * web view gone; in both, the block's preview opens ActivityScreens, rate opens Activity_Select
 * and close finishes Exit.
 */
package com.jalnotor.scanner.clothscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    /**
     * Each block has its own three buttons, so their ids are passed in.
     */
    private static void assertButtonsWork(Exit exit, int preview, int rate, int close) {
        exit.findViewById(preview).performClick();
        Flow.started(exit, ActivityScreens.class);
        exit.findViewById(rate).performClick();
        Flow.started(exit, Activity_Select.class);
        exit.findViewById(close).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void onlineShowsTheConnectedBlockAndFetchesTheExitWall() throws Exception {
        Exit exit = Flow.exit();
        assertEquals(View.VISIBLE, exit.findViewById(R.id.with_internet).getVisibility());
        assertEquals(View.INVISIBLE, exit.findViewById(R.id.without_internet).getVisibility());
        assertTrue(Flow.wallUrl().endsWith("?geturl=htmlexitappwall"));
        // Back on Exit neither finishes it nor starts another screen.
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        assertNull(shadowOf(exit).getNextStartedActivity());
        assertButtonsWork(exit, R.id.preview, R.id.rateme, R.id.exit);
    }

    @Test
    public void offlineShowsTheOtherBlockWithoutAds() {
        // Set before the screens are built, so they start without a network.
        Flow.offline();
        Exit exit = Flow.exit();
        assertEquals(View.INVISIBLE, exit.findViewById(R.id.with_internet).getVisibility());
        assertEquals(View.VISIBLE, exit.findViewById(R.id.without_internet).getVisibility());
        assertEquals(View.GONE, exit.findViewById(R.id.linearLayout1).getVisibility());
        assertEquals(View.GONE, exit.findViewById(R.id.webView).getVisibility());
        assertButtonsWork(exit, R.id.preview1, R.id.rateme1, R.id.exit1);
    }
}
