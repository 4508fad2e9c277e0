/*
 * Tests the start screen, Activity_Select: without camera permission it requests camera and
 * storage under code 100 and toasts the result; with permission and a network it fetches the start
 * ad wall, loads its web view and opens SelectGender with an interstitial; offline it hides the ad
 * layout and web view, and back opens Exit.
 */
package com.jalnotor.scanner.clothscanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    @Test
    public void withoutCameraPermissionItAsksForCameraAndStorage() {
        Activity_Select activity = Robolectric.buildActivity(Activity_Select.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                request.requestedPermissions);

        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        activity.onRequestPermissionsResult(100, request.requestedPermissions, granted);
        assertEquals("Permission Granted,you can access", ShadowToast.getTextOfLatestToast());
        // Any code other than 100 gives the denied toast even with both granted, and so does one
        // denied permission under 100.
        activity.onRequestPermissionsResult(7, request.requestedPermissions, granted);
        assertEquals("Permission Denied,you can't access", ShadowToast.getTextOfLatestToast());
        int[] refused = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};
        activity.onRequestPermissionsResult(100, request.requestedPermissions, refused);
        assertEquals("Permission Denied,you can't access", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlineItFetchesTheAdWallAndStartOpensGenderWithAnAd() throws Exception {
        Activity_Select activity = Flow.launch();
        // Flow.launch granted both permissions, so no request is made.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(Flow.wallUrl().endsWith("?geturl=htmlstartappwall"));
        WebView webView = activity.findViewById(R.id.webView);
        // Polls up to 100 times, sleeping 50 ms and then running the main looper, so the test
        // waits about five seconds at most for the web view to record a load.
        for (int i = 0; i < 100 && shadowOf(webView).getLastLoadedUrl() == null; i++) {
            Thread.sleep(50);
            Flow.idle(0);
        }
        // The recorded URL is the empty string, not null.
        assertEquals("", shadowOf(webView).getLastLoadedUrl());

        activity.findViewById(R.id.start_main).performClick();
        Flow.started(activity, SelectGender.class);
        // Start logs both loading and showing an interstitial over the start screen.
        assertTrue(Flow.logged("StartAppAd", "would load an interstitial for Activity_Select"));
        assertTrue(Flow.logged("StartAppAd", "would show the interstitial over Activity_Select"));
    }

    @Test
    public void offlineTheAdBlockAndWebViewAreGoneAndBackOpensExit() {
        Flow.offline();
        Activity_Select activity = Flow.launch();
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayout1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.webView).getVisibility());

        activity.onBackPressed();
        Flow.started(activity, Exit.class);
    }
}
