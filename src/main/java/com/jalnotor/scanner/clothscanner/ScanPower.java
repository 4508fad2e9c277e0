/*
 * Lets the user pick a low or a high option for the gender and body type chosen earlier, then
 * forwards a pair of codes to Activity_Permission. onCreate shows a StartApp ad, reads flag2 as
 * gender (1 male, 0 female) and flag11 as body type from the extras, and sets gender-specific
 * images on both options. The low option sends flag4 as 2 for male or 0 for female with the
 * received body type as final_flag; the high option sends the same flag4 with a fixed final_flag
 * of 11 for male or 22 for female. Back returns to SelectGender.
 */
package com.jalnotor.scanner.clothscanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import unnamed.AdManager;

public class ScanPower extends Activity {
    /* Variables */
    // Low and high power views
    TextView lowPowerView;
    /**
     * gender and bodyType below are filled once in onCreate and read later by the click listeners.
     */
    TextView highPowerView;
    // Start app
    private StartAppAd startAppAd = new StartAppAd(this);
    // RevMob ads
    AdManager adManager = new AdManager();
    // Selected gender
    int gender;
    // Selected body type
    int bodyType;

    // Overridden callbacks
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* Setup for ads */
        // Starting start app
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        // Setting activity layout
        setContentView(R.layout.scanpower);
        // Start ad
        startAppAd.loadAd();
        // The ad is requested before any view is looked up, so it comes up as soon as this screen
        // opens.
        startAppAd.showAd();
        // Finding low power view
        lowPowerView = findViewById(R.id.lowpower);
        // Finding high power view
        highPowerView = findViewById(R.id.highpower);
        // Get bundle
        Bundle bundle = getIntent().getExtras();
        // Get gender
        gender = bundle.getInt("flag2");
        // Get body type
        bodyType = bundle.getInt("flag11");
        // Only 1 and 0 set images; any other gender value leaves the layout's own backgrounds, and
        // both listeners then do nothing because neither branch matches.
        if (gender == 1 || gender == 0) {
            // If gender is male
            if (gender == 1) {
                // Set low power background
                lowPowerView.setBackgroundResource(R.mipmap.lowpower_male);
                // Set high power background
                highPowerView.setBackgroundResource(R.mipmap.highpower_male);
            }
            // If gender is female
            if (gender == 0) {
                // Set low power background
                lowPowerView.setBackgroundResource(R.mipmap.lowpower_female);
                // Set high power background
                highPowerView.setBackgroundResource(R.mipmap.highpower_female);
            }
        }
        lowPowerView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Two separate ifs rather than if/else, but gender cannot be both values,
                        // so at most one intent starts; for example gender 0 with bodyType 3 sends
                        // flag4 0 and final_flag 3.
                        if (gender == 1) {
                            Intent intent = new Intent(ScanPower.this, Activity_Permission.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("flag4", 2);
                            // bodyType comes unchanged from flag11, which the body type screens
                            // set to 1 through 4.
                            bundle.putInt("final_flag", bodyType);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        if (gender == 0) {
                            Intent intent = new Intent(ScanPower.this, Activity_Permission.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("flag4", 0);
                            bundle.putInt("final_flag", bodyType);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }
        );
        highPowerView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (gender == 1) {
                            Intent intent = new Intent(ScanPower.this, Activity_Permission.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("flag4", 2);
                            // The high option ignores bodyType; for example male with any body
                            // type sends flag4 2 and final_flag 11, and female sends flag4 0 and
                            // final_flag 22.
                            bundle.putInt("final_flag", 11);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        if (gender == 0) {
                            Intent intent = new Intent(ScanPower.this, Activity_Permission.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("flag4", 0);
                            bundle.putInt("final_flag", 22);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }
        );
    }

    // Overriding callbacks
    @Override
    public void onPause() {
        super.onPause();
        // The StartApp object is told about pause and resume so it follows this activity's
        // lifecycle.
        startAppAd.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back skips the body type screen and goes to SelectGender, which is reused if it is still
        // in the stack.
        Intent intent = new Intent(getApplicationContext(), SelectGender.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
