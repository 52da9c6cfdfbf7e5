// Stand-in for the ad SDK's full-screen ad: its loads always fail, so it is never shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /**
     * The id is dropped, unlike the real class, which keeps it for loading.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.serve("Interstitial", listener);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

}
