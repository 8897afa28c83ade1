/*
 * Launches AppActivity once under Robolectric and checks what startup leaves behind: the package
 * name and app label, one initialization followed by one load of each ad kind, and where the
 * banner sits. No ShadowLog.clear runs first, so adsLog returns every line that startup wrote, in
 * the order it wrote them.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.RelativeLayout;

import com.belrano.onetpanda.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startLoadsEveryAdAndPutsTheBannerAtTheBottom() {
        Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        assertEquals("com.belrano.onetpanda", activity.getPackageName());
        assertEquals(activity.getString(R.string.app_name),
                activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
        // The order is part of the check: initialization first, then the banner, interstitial and
        // rewarded video loads.
        assertEquals(Arrays.asList("initialized: ca-app-pub-0000000000000000~0000000000",
                "banner loaded: " + AdMobControllerTest.BANNER,
                "interstitial loaded: " + AdMobControllerTest.INTERSTITIAL,
                "rewarded video loaded: " + AdMobControllerTest.VIDEO), AdMobControllerTest.adsLog());
        AdView adView = AdMobControllerTest.adView(activity);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adView.getLayoutParams();
        // These two rules and the transparent background put the banner at the bottom centre with
        // nothing painted around it.
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.CENTER_HORIZONTAL));
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) adView.getBackground()).getColor());
    }
}
