// Stand-in for the ad SDK, which no registry here serves: no ad is ever served.
package com.google.android.gms.ads;

import android.util.Log;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    // Logs the request under the tag "Ads" and reports that no ad was served.
    static void serve(String kind, AdListener listener) {
        Log.i("Ads", kind + " requested; no ad served");
        // Every request fails with no fill, unlike the real SDK, which fetches an ad over the
        // network.
        if (listener != null) listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }

    }

}
