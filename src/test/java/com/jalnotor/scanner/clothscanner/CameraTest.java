/*
 * Tests the camera screen, butelkaActivity, reached through Flow.camera: a photo is saved and
 * shown turned upright, Again returns to the live view, a tap on the shutter hides its layout, and
 * Scan plays an animation, then a result image picked by gender, body type and power, then opens
 * Sharephoto. Each idle runs the main looper forward by that much screen time.
 */
package com.jalnotor.scanner.clothscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraTest {
    private static int visibility(butelkaActivity camera, int id) {
        return camera.findViewById(id).getVisibility();
    }

    /** A finger down and up, through the window, on the view's vertical centre, a share across. */
    private static void touch(butelkaActivity camera, int id, float across) {
        View view = camera.findViewById(id);
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // The point is the view's screen position plus its size share, e.g. a 200-pixel-wide view
        // at x 100 touched at 0.25 gives x 150.
        float x = at[0] + view.getWidth() * across, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = camera.getWindow().getDecorView();
        // Sent to the decor view rather than through performClick, so the window routes the touch
        // to whichever view lies under the point.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs what the touch posted before the caller checks visibility.
        Flow.idle(0);
    }

    @Test
    public void photoIsShownRotatedThenScanPlaysAndOpensTheResult() throws Exception {
        // Male, third body type, low power.
        butelkaActivity camera = Flow.camera(true, 3, false);
        camera.findViewById(R.id.ok).performClick();
        assertEquals(View.INVISIBLE, visibility(camera, R.id.relative11));

        Flow.takePhoto(camera);
        assertTrue(new File("/sdcard/image.jpg").length() > 0);
        assertEquals(View.INVISIBLE, visibility(camera, R.id.relativeLayout01));
        assertEquals(View.VISIBLE, visibility(camera, R.id.relative12));
        Bitmap shown = ((BitmapDrawable) camera.findViewById(R.id.relative12).getBackground()).getBitmap();
        // The device handed over 160 wide by 120 high, so 120 by 160 shows the photo was turned a
        // quarter.
        assertEquals(120, shown.getWidth());
        assertEquals(160, shown.getHeight());
        assertEquals(View.VISIBLE, visibility(camera, R.id.ok2));
        assertEquals(View.VISIBLE, visibility(camera, R.id.again));

        camera.findViewById(R.id.again).performClick();
        assertEquals(View.INVISIBLE, visibility(camera, R.id.relative12));
        assertEquals(View.VISIBLE, visibility(camera, R.id.relativeLayout01));
        touch(camera, R.id.camera1, 0.5f);
        assertEquals(View.INVISIBLE, visibility(camera, R.id.relativeLayout01));
        // The centre falls between Scan and Again, so a touch where Scan sits is tried too.
        Flow.idle(1000);
        camera.findViewById(R.id.again).performClick();
        touch(camera, R.id.camera1, 0.25f);
        assertEquals(View.INVISIBLE, visibility(camera, R.id.relativeLayout01));

        Flow.takePhoto(camera);
        camera.findViewById(R.id.ok2).performClick();
        ImageView scanner = camera.findViewById(R.id.scanner);
        assertEquals(View.VISIBLE, scanner.getVisibility());
        assertEquals(View.INVISIBLE, visibility(camera, R.id.ok2));
        // Two seconds in, the scan animation runs; three more and the scanner shows the male pack
        // image picked for this choice.
        Flow.idle(2000);
        assertTrue(((AnimationDrawable) scanner.getDrawable()).isRunning());
        Flow.idle(3000);
        assertEquals(R.mipmap.malescan_pack, shadowOf(scanner.getDrawable()).getCreatedFromResId());
        // Cleared so that the check below can only pass if the screen sets the file again during
        // the next second.
        butelkaActivity.imageFile = null;
        Flow.idle(1000);
        assertTrue(butelkaActivity.imageFile.length() > 0);
        Flow.started(camera, Sharephoto.class);

        camera.onBackPressed();
        Flow.started(camera, SelectGender.class);
    }

    @Test
    public void femaleHighPowerScanShowsTheFemaleXray() throws Exception {
        butelkaActivity camera = Flow.camera(false, 1, true);
        Flow.takePhoto(camera);
        camera.findViewById(R.id.ok2).performClick();
        Flow.idle(2000);
        Flow.idle(3000);
        ImageView scanner = camera.findViewById(R.id.scanner);
        assertEquals(R.mipmap.femalescan_xray, shadowOf(scanner.getDrawable()).getCreatedFromResId());
    }
}
