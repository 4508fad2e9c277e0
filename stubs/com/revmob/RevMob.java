/*
 * Stand-in for the RevMob ad SDK, which cannot be had here: it fetches and shows no ads and uses
 * no network. Each call only logs what the SDK would have done.
 */
package com.revmob;

import android.app.Activity;
import android.util.Log;

import com.revmob.ads.banner.RevMobBanner;

public class RevMob {
    private static final String TAG = "RevMob";

    public static RevMob start(Activity activity) {
        Log.d(TAG, "would start the session for " + activity.getClass().getSimpleName());
        return new RevMob();
    }

    public RevMobBanner createBanner(Activity activity) {
        Log.d(TAG, "would create a banner for " + activity.getClass().getSimpleName());
        return new RevMobBanner();
    }

    public void showBanner(Activity activity) {
        Log.d(TAG, "would show a banner in " + activity.getClass().getSimpleName());
    }

    public void showFullscreen(Activity activity) {
        Log.d(TAG, "would show a fullscreen ad over " + activity.getClass().getSimpleName());
    }
}
