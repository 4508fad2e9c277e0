/*
 * Gender picker that also hosts a RevMob banner. onCreate builds a horizontal LinearLayout, stores
 * it and this activity in public fields of the AdManager, places it inside the admobAD container,
 * then starts RevMob, creates a banner and shows it. Male leads to SelectBodytype and female to
 * SelectBodytype_Girl with no extras, because each picker sets the gender code itself. Back
 * returns to Activity_Select.
 */
package com.jalnotor.scanner.clothscanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.revmob.RevMob;
import com.startapp.android.publish.StartAppSDK;

import unnamed.AdManager;

public class SelectGender extends Activity {
    TextView maleView;
    TextView femaleView;
    // Banner ad
    LinearLayout adBannerContainer;
    /**
     * adContainer ends up as the same object as adManager.bannerLayout.
     */
    LinearLayout adContainer;
    // RevMob ad
    AdManager adManager = new AdManager();

    // Overridden callbacks
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* Start app */
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        setContentView(R.layout.selectgender);
        adBannerContainer = findViewById(R.id.admobAD);
        // context must be set before the next lines, since the banner layout is constructed from
        // adManager.context.
        adManager.context = this;
        Log.d("TASG", "entered layout code");
        // Width matches the parent and height wraps the content, so the banner stretches across
        // the container.
        adManager.bannerLayout = new LinearLayout(adManager.context);
        LinearLayout.LayoutParams adParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adManager.bannerLayout.setLayoutParams(adParams);
        adManager.bannerLayout.setOrientation(LinearLayout.HORIZONTAL);
        adContainer = adManager.bannerLayout;
        // The new layout is added each time onCreate runs; the activity's own layout starts fresh
        // then, so only one is present per instance.
        adBannerContainer.addView(adContainer);
        // RevMob is started with this activity, and the banner and the show call both use it, so
        // they follow the start call.
        adManager.revMob = RevMob.start(this);
        adManager.revMobBanner = adManager.revMob.createBanner(this);
        adManager.revMob.showBanner(this);
        maleView = findViewById(R.id.male);
        femaleView = findViewById(R.id.female);
        maleView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(final View v) {
                                            // No extras are sent; SelectBodytype adds flag2 1
                                            // itself before going on to ScanPower.
                                            Intent intent = new Intent(SelectGender.this, SelectBodytype.class);
                                            startActivity(intent);
                                        }
                                    }
        );
        femaleView.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(final View v) {
                                              // SelectBodytype_Girl adds flag2 0 itself.
                                              Intent intent = new Intent(SelectGender.this, SelectBodytype_Girl.class);
                                              startActivity(intent);
                                          }
                                      }
        );
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses this activity as the context rather than the application context used by the other
        // screens; the top-clearing flags reuse an Activity_Select already in the stack.
        Intent intent = new Intent(this, Activity_Select.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
