/*
 * Holds a RevMob session, a banner and the layout it sits in; showInterstitial starts a session on
 * the given activity and shows a fullscreen ad over it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.revmob.RevMob;
import com.revmob.ads.banner.RevMobBanner;

public final class AdManager {
    public Context context;

    public RevMob revMob;
    public RevMobBanner revMobBanner;

    public LinearLayout bannerLayout;

    public final void showInterstitial(Activity ctx){
        revMob = RevMob.start(ctx);
        revMob.showFullscreen(ctx);

    }
}
