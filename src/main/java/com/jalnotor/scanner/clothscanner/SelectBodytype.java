/*
 * Male body type picker: four tiles in the shared selectphototype layout are given male images,
 * and each tile starts ScanPower with flag2 set to 1 and flag11 set to a number from 1 to 4.
 * ScanPower reads flag2 as gender and flag11 as body type, so these numbers must agree with its
 * checks. SelectBodytype_Girl reuses the same layout and view ids with female images and flag2 set
 * to 0. Back returns to SelectGender.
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

public class SelectBodytype extends Activity {
    /**
     * The four tiles are looked up once in onCreate and are used only there.
     */
    TextView normalBodyView;
    TextView saggyBodyView;
    TextView packBodyView;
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
        // The layout is shared with SelectBodytype_Girl, so changing its ids affects both pickers.
        setContentView(R.layout.selectphototype);

        // Ids map to roles as they stand: sixpack holds normal, fatbody holds saggy, body3 holds
        // pack and body4 holds fat.
        normalBodyView = findViewById(R.id.sixpack);
        saggyBodyView = findViewById(R.id.fatbody);
        packBodyView = findViewById(R.id.body3);
        fatBodyView = findViewById(R.id.body4);

        // flag11 maps as 1 normal, 2 saggy, 3 pack and 4 fat.
        normalBodyView.setBackgroundResource(R.mipmap.male_normal);
        saggyBodyView.setBackgroundResource(R.mipmap.male_saggy);
        packBodyView.setBackgroundResource(R.mipmap.male_pack);
        fatBodyView.setBackgroundResource(R.mipmap.male_fat);

        normalBodyView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Each click builds a fresh bundle; flag2 is 1 on every tile because this
                        // screen is reached only from the male choice in SelectGender.
                        Intent intent = new Intent(SelectBodytype.this, ScanPower.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("flag2", 1);
                        bundle.putInt("flag11", 1);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
        );
        // Saggy sends flag11 2, which ScanPower passes on as final_flag when the low option is
        // picked.
        saggyBodyView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        Intent intent = new Intent(SelectBodytype.this, ScanPower.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("flag2", 1);
                        bundle.putInt("flag11", 2);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
        );
        // Pack sends flag11 3.
        packBodyView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        Intent intent = new Intent(SelectBodytype.this, ScanPower.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("flag2", 1);
                        bundle.putInt("flag11", 3);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
        );
        // Fat sends flag11 4, the highest body type code; ScanPower's high option ignores this
        // value.
        fatBodyView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        Intent intent = new Intent(SelectBodytype.this, ScanPower.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("flag2", 1);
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
        // super.onBackPressed() finishes this screen before SelectGender is started with
        // top-clearing flags, which reuse an instance already in the stack.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), SelectGender.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
