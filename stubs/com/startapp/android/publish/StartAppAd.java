/*
 * Stand-in for the StartApp ad SDK, which cannot be had here: it fetches and shows no ads and uses
 * no network. Each call only logs what the SDK would have done.
 */
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    private static final String TAG = "StartAppAd";
    private final String screen;

    public StartAppAd(Context context) {
        screen = context.getClass().getSimpleName();
    }

    public void loadAd() {
        Log.d(TAG, "would load an interstitial for " + screen);
    }

    public void showAd() {
        Log.d(TAG, "would show the interstitial over " + screen);
    }

    public void onPause() {
        Log.d(TAG, "would pause ads of " + screen);
    }

    public void onResume() {
        Log.d(TAG, "would resume ads of " + screen);
    }
}
