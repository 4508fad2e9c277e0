/*
 * Stand-in for the StartApp ad SDK, which cannot be had here: it fetches and shows no ads and uses
 * no network. Each call only logs what the SDK would have done.
 */
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
        Log.d("StartAppSDK", "would start the SDK for app " + appId + " in "
                + context.getClass().getSimpleName() + ", return ads " + returnAds);
    }
}
