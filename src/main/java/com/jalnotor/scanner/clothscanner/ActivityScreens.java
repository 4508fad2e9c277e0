package com.jalnotor.scanner.clothscanner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

/**
 * Steps a background through a series of screenshots with next and prev buttons. Both listeners
 * share screenIndex, so every click moves the same cursor.
 */
public class ActivityScreens extends Activity {
    // Fade played on the clicked button
    private AlphaAnimation fadeAnimation;
    /* Play screen rectangle */
    RelativeLayout screenImage;
    /* Button to move to next screen */
    Button nextButton;
    /* Button to move to previous screen */
    Button prevButton;
    // Start App component
    private StartAppAd startAppAd = new StartAppAd(this);
    // Current screen index
    int screenIndex = 0;

    // Overridden callbacks
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // StartAppSDK is initialized before the layout is set, the same order every screen in this
        // package uses.
        super.onCreate(savedInstanceState);
        // Initializing StartApp SDK
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        // Setting screens layout
        setContentView(R.layout.activity_screens);
        /* Connecting variables */
        // Identifying activities play screen
        screenImage = findViewById(R.id.screens_play_id);
        // Identifying next button
        nextButton = findViewById(R.id.btn_next_home_screen_id);
        // Identifying prev button
        prevButton = findViewById(R.id.btn_prev_home_screen_id);
        // Making fade
        fadeAnimation = new AlphaAnimation(1.0f, 0.2f);
        // Setting initial screen
        screenImage.setBackgroundResource(R.mipmap.screenshots);
        // Hiding previous
        prevButton.setVisibility(View.INVISIBLE);
        // Setting next button listener
        nextButton.setOnClickListener(new View.OnClickListener() {
            // Each click fades the clicked button from full alpha to 0.2, then advances the cursor
            // and wraps it to 0 once it passes 4, so it stays within 0 to 4. It then swaps the
            // background for the new index.
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                // Fade the clicked button
                v.startAnimation(fadeAnimation);
                // Increasing screen cursor
                screenIndex++;
                // If past the last screen
                if (screenIndex > 4) {
                    // Then loop back
                    screenIndex = 0;
                }
                // Looped or first screen
                if (screenIndex == 0) {
                    /* Setting first screen */
                    // Setting in play screen
                    screenImage.setBackgroundResource(R.mipmap.screenshots);
                }
                // If screen is 1
                else if (screenIndex == 1) {
                    // Show prev button
                    prevButton.setVisibility(View.VISIBLE);
                    /* Setting second screen */
                    // Setting second screen image
                    screenImage.setBackgroundResource(R.mipmap.screenshots2);
                } else if (screenIndex == 2) {
                    // Index 2 only swaps the image; the prev button stays as index 1 left it.
                    screenImage.setBackgroundResource(R.mipmap.screenshots3);
                } else if (screenIndex == 3) {
                    // Next is hidden at index 3, so from here only prev can move the cursor.
                    nextButton.setVisibility(View.INVISIBLE);
                    prevButton.setVisibility(View.VISIBLE);
                }
            }
        });
        // Setting prev screen
        prevButton.setOnClickListener(new View.OnClickListener() {
            // Steps the cursor back and wraps anything below 0 to 4. Landing on 0 hides prev and
            // shows next again, so next is clickable after a full return.
            @Override
            public void onClick(View v) {
                // Fade the clicked button
                v.startAnimation(fadeAnimation);
                // Decreasing screen cursor
                screenIndex--;
                // If less than 0,is first element
                if (screenIndex < 0) {
                    /* Then loop to last element */
                    screenIndex = 4;
                }
                // If back on first screen
                if (screenIndex == 0) {
                    /* Then hide previous */
                    prevButton.setVisibility(View.INVISIBLE);
                    /* Show next */
                    nextButton.setVisibility(View.VISIBLE);
                    screenImage.setBackgroundResource(R.mipmap.screenshots);
                }
                else if (screenIndex == 1) {
                    screenImage.setBackgroundResource(R.mipmap.screenshots2);
                } else if (screenIndex == 2) {
                    screenImage.setBackgroundResource(R.mipmap.screenshots3);
                } else if (screenIndex == 3) {
                    screenImage.setBackgroundResource(R.mipmap.screenshots3);
                }
            }
        });
    }

    // Overriding for StartApp
    @Override
    public void onPause() {
        // StartAppAd is told of pause and resume after the superclass callback runs.
        super.onPause();
        startAppAd.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
    }

    // Overriding
    @Override
    public void onBackPressed() {
        // super finishes this screen, then Exit comes forward. CLEAR_TOP with SINGLE_TOP reuses an
        // Exit already on the task stack and drops the activities above it, rather than creating a
        // second Exit.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), Exit.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
