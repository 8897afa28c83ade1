/*
 * Checks AdMobController's banner, interstitial and rewarded-video calls under Robolectric, where
 * an ad load succeeds or fails depending on whether the device has a connected network. Each test
 * starts AppActivity through launch, which then empties the "Ads" log and the rewards
 * ShadowAdMobController recorded, so each assert sees only what the call under test caused. adsLog
 * and adView are package-visible because AppActivityTest reads the same log and banner.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAdMobController.class)
public class AdMobControllerTest {
    /**
     * The tests expect these ad unit ids in the log, so they must match the ids AdMobController
     * loads or every log assertion fails.
     */
    static final String BANNER = "ca-app-pub-0000000000000000/0000000001";
    static final String INTERSTITIAL = "ca-app-pub-0000000000000000/0000000002";
    static final String VIDEO = "ca-app-pub-0000000000000000/0000000003";
    /**
     * This is the middle of an offline log line, between the ad kind and the unit id, as in
     * "interstitial" + OFFLINE + INTERSTITIAL.
     */
    private static final String OFFLINE = " failed to load, network error: ";

    /**
     * Keeps only the message text, in logging order, of the entries under tag "Ads" since the last
     * ShadowLog.clear.
     */
    static List<String> adsLog() {
        return ShadowLog.getLogsForTag("Ads").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * The banner is found by layout: the last child of the content frame is the overlay, its first
     * child a RelativeLayout, and that layout's first child the AdView. Any other view tree makes
     * a cast throw ClassCastException.
     */
    static AdView adView(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup overlay = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        return (AdView) ((RelativeLayout) overlay.getChildAt(0)).getChildAt(0);
    }

    /** Launches the app as Android does, online or not, and forgets what earlier launches logged. */
    private static Activity launch(boolean online) {
        // Going offline removes the active network, so the load check finds null and logs a
        // failure. Online keeps Robolectric's default connected network.
        if (!online) {
            ConnectivityManager connectivity =
                    RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            shadowOf(connectivity).setActiveNetworkInfo(null);
        }
        Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The log is cleared after setup, not before it, so this launch's own startup lines and
        // rewards are dropped too.
        ShadowLog.clear();
        ShadowAdMobController.received.clear();
        return activity;
    }

    @Test
    public void showBannerHidesAndShowsTheBanner() {
        AdView adView = adView(launch(true));

        // Hiding sets the banner INVISIBLE, which keeps its layout space, and disables it. Showing
        // restores VISIBLE and enabled.
        AdMobController.showBanner(false);
        assertEquals(View.INVISIBLE, adView.getVisibility());
        assertFalse(adView.isEnabled());

        AdMobController.showBanner(true);
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertTrue(adView.isEnabled());
    }

    @Test
    public void showInterstitialShowsTheLoadedAdOrLoadsAnother() {
        launch(true);
        // Online, the interstitial loaded at startup is shown and then another one loads, which
        // gives these two lines in this order.
        AdMobController.showInterstitial();
        assertEquals(Arrays.asList("interstitial shown: " + INTERSTITIAL, "interstitial loaded: " + INTERSTITIAL),
                adsLog());

        // Offline, the startup load already failed, so the call only logs a new failed load and no
        // "shown" line.
        launch(false);
        AdMobController.showInterstitial();
        assertEquals(Collections.singletonList("interstitial" + OFFLINE + INTERSTITIAL), adsLog());
    }

    @Test
    public void rewardedVideoRewardsTheGameOnlyWhenLoaded() {
        launch(true);
        // Online, videoAdCompleted is called twice, first with true and then with false, and the
        // next video loads after the reward.
        assertTrue(AdMobController.isShowVideoReward());
        assertEquals(Arrays.asList(true, false), ShadowAdMobController.received);
        assertEquals(Arrays.asList("rewarded video shown: " + VIDEO, "rewarded: " + VIDEO,
                "rewarded video loaded: " + VIDEO), adsLog());

        launch(false);
        // Offline, no video is loaded, so nothing is shown, videoAdCompleted is never called and
        // the result is false.
        assertFalse(AdMobController.isShowVideoReward());
        assertEquals(Collections.emptyList(), ShadowAdMobController.received);
        assertEquals(Collections.singletonList("rewarded video" + OFFLINE + VIDEO), adsLog());
    }
}
