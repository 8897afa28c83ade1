// Stand-in for the Google Mobile Ads SDK: the size of a banner.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Carries no dimensions here; the real BANNER is 320 by 50 dp.
     */
    public static final AdSize BANNER = new AdSize();
}
