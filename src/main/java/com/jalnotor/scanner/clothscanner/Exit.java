/*
 * Closing screen that other screens open on Back; it holds two groups of the same three actions,
 * one meant for when a connection is present and one for when it is not. Online, it shows the
 * with_internet group and loads a remote HTML panel into the web view; offline, it hides the ad
 * container and web view and shows without_internet instead. Preview opens ActivityScreens, rateme
 * goes back to Activity_Select with top-clearing flags, and exit finishes this activity. Back is
 * swallowed, so the buttons are the only way out.
 */
package com.jalnotor.scanner.clothscanner;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import unnamed.AdManager;
import unnamed.ConnectivityChecker;
import unnamed.UrlBuilder;

public class Exit extends Activity {
    /* Variables */
    // Start app
    private StartAppAd startAppAd = new StartAppAd(this);
    // RevMob ad manager
    AdManager adManager = new AdManager();
    boolean showAds = true;
    // Default preferences
    SharedPreferences prefs;
    // Overridden callbacks
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starting start app
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        // Setting exit layout
        setContentView(R.layout.exit);
        // Preferences
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // WebView
        WebView webView = findViewById(R.id.webView);
        // Ad container
        LinearLayout ads = findViewById(R.id.linearLayout1);
        // Connectivity check
        ConnectivityChecker connectivityChecker = ConnectivityChecker.getInstance(this);
        // Each branch sets both groups, so exactly one of with_internet and without_internet is
        // visible whichever way the check goes.
        if (connectivityChecker.isConnected()) {
            findViewById(R.id.with_internet).setVisibility(View.VISIBLE);
            findViewById(R.id.without_internet).setVisibility(View.INVISIBLE);
            // Same fetch as on the start screen but with its own key, so the two screens can load
            // different content.
            UrlBuilder.UrlFetchTask fetchTask = new UrlBuilder.UrlFetchTask(webView);
            String key = "htmlexitappwall";
            String urlString = UrlBuilder.buildUrl(key);
            fetchTask.execute(urlString);
        } else {
            ads.setVisibility(View.GONE);
            // Set html visibility gone
            webView.setVisibility(View.GONE);
            // INVISIBLE keeps the hidden group's space in the layout, unlike the GONE used for the
            // ad views just above.
            findViewById(R.id.with_internet).setVisibility(View.INVISIBLE);
            findViewById(R.id.without_internet).setVisibility(View.VISIBLE);
        }
        // Setting onclick listeners
        findViewById(R.id.preview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), ActivityScreens.class));
            }
        });

        findViewById(R.id.rateme).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CLEAR_TOP with SINGLE_TOP brings back an Activity_Select already in the stack
                // through onNewIntent and finishes everything above it, including this screen;
                // without one in the stack a new instance is created.
                Intent restart = new Intent(getApplicationContext(), Activity_Select.class);
                restart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                restart.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Start the start activity
                startActivity(restart);
            }
        });

        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish closes only this activity; whatever lies beneath it in the task stays.
                finish();
            }
        });
        findViewById(R.id.preview1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), ActivityScreens.class));
            }
        });

        findViewById(R.id.rateme1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent restart = new Intent(getApplicationContext(), Activity_Select.class);
                restart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                restart.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Start the start activity
                startActivity(restart);
            }
        });

        findViewById(R.id.exit1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * No call to super, so Back does nothing here and the activity stays open.
     */
    @Override
    public void onBackPressed() {
        // Back is ignored on this screen
    }
}
