package pelbeza.com.pelbeza.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import pelbeza.com.pelbeza.R;

/**
 * Loads the banner ad of a screen into its ad view.
 */
public class SystemAds {
    public static void loadBannerAdd(Activity activity) {
        AdView adView = activity.findViewById(R.id.ad_view);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
