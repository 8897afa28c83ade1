// Stand-in for the Google Mobile Ads SDK: a full-screen ad, watched to its end as soon as it shows.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Here loading ends before loadAd returns, unlike the SDK, which loads in the background.
     */
    public void loadAd(AdRequest request) {
        loaded = MobileAds.load(context, "interstitial", adUnitId);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            Log.i(MobileAds.TAG, "interstitial shown: " + adUnitId);
            if (listener != null) {
                listener.onAdClosed();
            }
        }
    }
}
