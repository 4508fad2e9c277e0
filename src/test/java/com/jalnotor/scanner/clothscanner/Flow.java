package com.jalnotor.scanner.clothscanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

/** Plays the user's and the device's part in the screen tests. */
final class Flow {
    static final int[] BODY_TYPES = {R.id.sixpack, R.id.fatbody, R.id.body3, R.id.body4};

    /** The user allowed camera and storage before; then Activity_Select shows the start screen. */
    static Activity_Select launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(Activity_Select.class).setup().get();
    }

    static void offline() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** The intent the screen started last, checked to open the given screen. */
    static Intent started(Activity from, Class<? extends Activity> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Back on the start screen, then the Exit screen it opens. */
    static Exit exit() {
        Activity_Select start = launch();
        start.onBackPressed();
        return Robolectric.buildActivity(Exit.class, started(start, Exit.class)).setup().get();
    }

    /** Clicks a view and opens the screen that the click started, with the intent it sent. */
    static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        from.findViewById(id).performClick();
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    static ScanPower scanPower(boolean male, int bodyType) {
        SelectGender gender = open(launch(), R.id.start_main, SelectGender.class);
        Activity picker = male ? open(gender, R.id.male, SelectBodytype.class)
                : open(gender, R.id.female, SelectBodytype_Girl.class);
        return open(picker, BODY_TYPES[bodyType - 1], ScanPower.class);
    }

    /** The camera screen after the surface came up, as picked on the scan power screen. */
    static butelkaActivity camera(boolean male, int bodyType, boolean highPower) {
        ScanPower power = scanPower(male, bodyType);
        Activity_Permission permission = open(power, highPower ? R.id.highpower : R.id.lowpower,
                Activity_Permission.class);
        butelkaActivity camera = open(permission, R.id.permission_next, butelkaActivity.class);
        SurfaceView view = camera.findViewById(R.id.CameraView);
        SurfaceHolder holder = view.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 320, 470);
        }
        return camera;
    }

    /** Take photo, with the device handing over a 160x120 JPEG, then the second the screen waits. */
    static void takePhoto(butelkaActivity camera) throws Exception {
        new File("/sdcard").mkdirs();
        camera.findViewById(R.id.camera1).performClick();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        camera.onPictureTaken(jpeg.toByteArray(), Camera.open());
        idle(1000);
    }

    /** A male pack scan on low power, taken and scanned, then the result screen it opens. */
    static Sharephoto result() throws Exception {
        butelkaActivity camera = camera(true, 3, false);
        takePhoto(camera);
        camera.findViewById(R.id.ok2).performClick();
        idle(2000);
        idle(3000);
        idle(1000);
        return Robolectric.buildActivity(Sharephoto.class, started(camera, Sharephoto.class)).setup().get();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static boolean logged(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.startsWith(start));
    }

    /** The ad-wall address that the screen built last. */
    static String wallUrl() throws Exception {
        java.lang.reflect.Field lastUrl = unnamed.UrlBuilder.class.getDeclaredField("lastUrl");
        lastUrl.setAccessible(true);
        return (String) lastUrl.get(null);
    }
}
