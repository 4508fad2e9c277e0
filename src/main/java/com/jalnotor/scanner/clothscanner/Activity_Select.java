/*
 * Start screen that checks for camera permission and, when it is already held, shows a remote HTML
 * panel and a start button leading to gender selection. On API 23 and up without camera
 * permission, it asks for camera and storage-write access and skips the rest of the setup, so the
 * start button gets no listener until the activity is created again. The answer arrives later in
 * onRequestPermissionsResult, which only shows a toast. Back sends the user to Exit.
 */
package com.jalnotor.scanner.clothscanner;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import unnamed.AdManager;
import unnamed.ConnectivityChecker;
import unnamed.PermissionHelper;
import unnamed.PermissionTask;
import unnamed.UrlBuilder;

public class Activity_Select extends Activity implements PermissionHelper.PermissionCallback {
    AdManager adManager = new AdManager();
    /* Start app variable */
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Read once when the field is initialised; the value is fixed for the run, so every test below
     * sees the same level.
     */
    int sdkVersion = Build.VERSION.SDK_INT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Start app
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        // Setting main layout
        setContentView(R.layout.activity_main_layout);
        // Below API 23 the first test is false, so setup goes straight to the else branch.
        // checkPermission is queried with this process's own pid and uid, so it reports what this
        // app holds.
        if (sdkVersion >= Build.VERSION_CODES.M && checkPermission(Manifest.permission.CAMERA, Process.myPid(), Process.myUid()) !=
                PackageManager.PERMISSION_GRANTED) {
            String permissions[] = {Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request code 100 is the value onRequestPermissionsResult matches; any other code
                // is treated as a denial there.
                requestPermissions(permissions, 100);
            } else if (this instanceof PermissionHelper.PermissionCallback) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new PermissionTask(permissions, this));
            }
        } else {
            /* Start app */
            WebView webView = findViewById(R.id.webView);
            LinearLayout ads = findViewById(R.id.linearLayout1);
            // The checker is obtained with this activity as its context on each onCreate.
            ConnectivityChecker connectivityChecker = ConnectivityChecker.getInstance(this);
            /* Check connectivity, make visibility gone */
            if (connectivityChecker.isConnected()) {
                // The key is turned into a URL by UrlBuilder.buildUrl and handed to a task bound
                // to the web view; execute starts it, and onCreate carries on without waiting for
                // it.
                UrlBuilder.UrlFetchTask fetchTask = new UrlBuilder.UrlFetchTask(webView);
                String key = "htmlstartappwall";
                String urlString = UrlBuilder.buildUrl(key);
                fetchTask.execute(urlString);
            } else {
                // Offline, both the ad container and the web view are removed from layout (GONE,
                // not INVISIBLE), so they take no space.
                ads.setVisibility(View.GONE);
                // Set html visibility gone
                webView.setVisibility(View.GONE);
            }
            /* Creating listener and starting select gender */
            View start = findViewById(R.id.start_main);
            // Creating listener
            start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Moving to Gender selection activity
                    startActivity(new Intent(getApplicationContext(), SelectGender.class));
                    // Load StartApp ad
                    startAppAd.loadAd();
                    // The ad is loaded and shown just after SelectGender is started, so it is
                    // requested on top of the new screen.
                    startAppAd.showAd();
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any request code other than 100, or any permission refused, shows the denied message.
        boolean granted = grantResults.length > 0;
        // granted starts false for an empty result array, which Android gives when the request is
        // cancelled; each entry is then ANDed in, so for example [GRANTED, DENIED] ends false and
        // [GRANTED, GRANTED] ends true.
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        // Both the code and every result must pass; a granted result under code 100 still leaves
        // the start button without a listener until onCreate runs again.
        if (requestCode == 100 && granted) {
            Toast.makeText(this, "Permission Granted,you can access", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Permission Denied,you can't access", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed() finishes this activity before Exit is started, so Exit is opened
        // from a finishing activity; CLEAR_TOP with SINGLE_TOP reuses an Exit already in the
        // stack.
        Intent intent = new Intent(getApplicationContext(), Exit.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

}
