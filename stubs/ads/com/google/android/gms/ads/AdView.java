/*
 * STAND-IN of the ad SDK's banner view: the SDK can't be had from a registry here. It serves no
 * ad; loading shows a plain placeholder banner. Only the members that SystemAds calls.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setText("Ad");
    }
}
