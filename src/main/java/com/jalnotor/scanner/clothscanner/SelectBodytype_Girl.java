/*
 * Female body type picker built on the same selectphototype layout and view ids as SelectBodytype,
 * with female images on the four tiles. Each tile starts ScanPower with flag2 set to 0 and flag11
 * set to a number from 1 to 4, so ScanPower picks its female images and codes. Unlike the male
 * picker, Back also calls the ad manager's interstitial before returning to SelectGender.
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

public class SelectBodytype_Girl extends Activity {
    /**
     * Field names follow this screen's roles, while the ids they are looked up by are those of the
     * shared layout.
     */
    TextView normalBodyView;
    TextView saggyBodyView;
    TextView slimBodyView;
    TextView fatBodyView;
    // Start app
    private StartAppAd startAppAd = new StartAppAd(this);
    // RevMob ads
    AdManager adManager = new AdManager();

    /*  Overridden Callbacks  */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* Setup for ad */
        // Start
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        // The shared layout means a change to its ids or tile count must be made in both pickers.
        setContentView(R.layout.selectphototype);

        // Ids map to roles as they stand: sixpack holds normal, fatbody holds saggy, body3 holds
        // slim and body4 holds fat.
        normalBodyView = findViewById(R.id.sixpack);
        saggyBodyView = findViewById(R.id.fatbody);
        slimBodyView = findViewById(R.id.body3);
        fatBodyView = findViewById(R.id.body4);

        // flag11 maps as 1 normal, 2 saggy, 3 slim and 4 fat.
        normalBodyView.setBackgroundResource(R.mipmap.female_normal);
        saggyBodyView.setBackgroundResource(R.mipmap.female_saggy);
        slimBodyView.setBackgroundResource(R.mipmap.female_slim);
        fatBodyView.setBackgroundResource(R.mipmap.female_fat);

        normalBodyView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // flag2 is 0 on every tile because this screen is reached only from the
                        // female choice; for example the normal tile sends flag2 0 and flag11 1.
                        Intent intent = new Intent(SelectBodytype_Girl.this, ScanPower.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("flag2", 0);
                        bundle.putInt("flag11", 1);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
        );
        saggyBodyView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Saggy sends flag11 2.
                        Intent intent = new Intent(SelectBodytype_Girl.this, ScanPower.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("flag2", 0);
                        bundle.putInt("flag11", 2);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
        );
        slimBodyView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Slim sends flag11 3, taking the slot that the male picker gives to pack.
                        Intent intent = new Intent(SelectBodytype_Girl.this, ScanPower.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("flag2", 0);
                        bundle.putInt("flag11", 3);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
        );
        fatBodyView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Fat sends flag11 4.
                        Intent intent = new Intent(SelectBodytype_Girl.this, ScanPower.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("flag2", 0);
                        bundle.putInt("flag11", 4);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
        );
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards pause to the StartApp object; onResume below does the same for resume.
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
        // The interstitial call comes after super.onBackPressed() has begun finishing this
        // activity and before SelectGender is started.
        adManager.showInterstitial(this);
        Intent intent = new Intent(getApplicationContext(), SelectGender.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
