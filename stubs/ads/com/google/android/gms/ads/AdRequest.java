/*
 * STAND-IN of the ad SDK's ad request: the SDK can't be had from a registry here. It carries
 * nothing. Only the members that SystemAds calls.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
