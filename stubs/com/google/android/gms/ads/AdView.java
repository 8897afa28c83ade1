// Stand-in for the Google Mobile Ads SDK: a banner, shown as a plain view.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignored here; the real AdView keeps the size it lays out.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        MobileAds.load(getContext(), "banner", adUnitId);
    }
}
