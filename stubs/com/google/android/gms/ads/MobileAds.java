// Stand-in for the Google Mobile Ads SDK: an ad fills at once when the device is online and fails
// at once when it is not; each step is logged under the tag "Ads" where an ad would appear.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.Map;
import java.util.WeakHashMap;

public final class MobileAds {
    static final String TAG = "Ads";
    private static final int ERROR_CODE_NETWORK_ERROR = 2;
    private static final Map<Context, RewardedVideoAd> videos = new WeakHashMap<>();

    /**
     * This only logs the app id, whereas the SDK's initialize sets the SDK up.
     */
    public static void initialize(Context context, String appId) {
        Log.i(TAG, "initialized: " + appId);
    }

    /**
     * This keeps one video for each context, where the SDK returns a single shared instance.
     */
    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return videos.computeIfAbsent(context, VideoAd::new);
    }

    static boolean load(Context context, String kind, String adUnitId) {
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        Log.i(TAG, kind + (online ? " loaded: " : " failed to load, network error: ") + adUnitId);
        return online;
    }

    private static final class VideoAd implements RewardedVideoAd {
        private final Context context;
        private RewardedVideoAdListener listener;
        private String adUnitId;
        private boolean loaded;

        VideoAd(Context context) {
            this.context = context;
        }

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void loadAd(String adUnitId, AdRequest request) {
            this.adUnitId = adUnitId;
            // The listener hears the result before loadAd returns, unlike the SDK, which reports
            // later.
            loaded = load(context, "rewarded video", adUnitId);
            if (loaded) {
                listener.onRewardedVideoAdLoaded();
            } else {
                listener.onRewardedVideoAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
            }
        }

        @Override
        public boolean isLoaded() {
            return loaded;
        }

        @Override
        public void show() {
            if (!loaded) {
                return;
            }
            loaded = false;
            Log.i(TAG, "rewarded video shown: " + adUnitId);
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            Log.i(TAG, "rewarded: " + adUnitId);
            listener.onRewarded(new RewardItem());
            listener.onRewardedVideoAdClosed();
        }
    }
}
