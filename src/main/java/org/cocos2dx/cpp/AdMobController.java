/*
 * Wraps the mobile ads SDK for a native game: a banner pinned to the bottom of the screen, an
 * interstitial that reloads itself, and a rewarded video whose outcome is passed to native code.
 * All state is static and shared, so setActivity must run before init, and init before any show
 * method, or the fields they use are null. The show methods can be called from any thread because
 * they post their work to the UI thread. Rewarded-video callbacks flow through
 * rewardedVideoAdListener into whichever RewardsListener is currently registered.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.EventListener;

public class AdMobController {

    /**
     * Called with true from onRewarded and with false from onRewardedVideoAdClosed.
     */
    public interface RewardsListener extends EventListener {
        void	onVideoCompleted(boolean rewarded);
    }

    // 자신의 계정 으로 변경할것!!
    private static final String ADMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";
    private static final String ADMOB_BANNER_ID = "ca-app-pub-0000000000000000/0000000001";
    private static final String ADMOB_INTER_ID = "ca-app-pub-0000000000000000/0000000002";
    private static final String ADMOB_VIDEO_ID = "ca-app-pub-0000000000000000/0000000003";
	private static Activity _activity;
	private static AdView _adView;
	private static InterstitialAd _interstitial;
	private static RewardedVideoAd _rewardVideo;
	/**
	 * Volatile because the SDK's load callbacks write it while isShowVideoReward reads it on the
	 * caller's thread.
	 */
	private static volatile boolean _isVideoLoaded = false;
	/**
	 * Replaced on every isShowVideoReward call; while null, video results are dropped.
	 */
	private static RewardsListener _localListener = null;


	public static void setRewardsListener(RewardsListener _listener)
    {
        _localListener = _listener;
    }

    public static RewardsListener getRewardsListener()
    {
        return _localListener;
    }

	public static void setActivity(Activity _act) {
		_activity = _act;
	}

    /**
     * Needs _activity already set; initializes the SDK, then creates all three ad types, each
     * starting its first load.
     */
    public static void init() {
        MobileAds.initialize(_activity, ADMOB_APP_ID);
        initBanner();
		initInterstitial();
        initRewardVideo();
    }

	private static void initBanner() {
        // Banner Ad 의 생성
        _adView = new AdView(_activity);
        _adView.setAdSize(AdSize.BANNER);
        _adView.setAdUnitId(ADMOB_BANNER_ID);

        // select Layout
        FrameLayout framelayout = new FrameLayout(_activity);
        // Nesting a RelativeLayout in a FrameLayout lets the bottom and centre rules below place
        // the banner, and addContentView lays it over the existing game view instead of replacing
        // it.
        RelativeLayout layout = new RelativeLayout(_activity);
        framelayout.addView(layout);

        // 광고 위치 조정을 위한 LayoutParams 생성
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(_adView, adParams);

        _activity.addContentView(framelayout, adParams);

        // Admob Test Device 를 위해서 사용
		AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("A5759DED53DEB962646744791C1DD044")
                .build();
        _adView.loadAd(adRequest);

        _adView.setBackgroundColor(Color.BLACK);

		// Background color correction to transparent
		_adView.setBackgroundColor(Color.TRANSPARENT);
	}
	/**
	 * Reached from init, from onAdClosed and from showInterstitial; each call drops the previous
	 * instance and starts a fresh load.
	 */
	private static void initInterstitial() {
		if (_interstitial != null) {
            _interstitial = null;
        }
        _interstitial = new InterstitialAd(_activity);
        _interstitial.setAdUnitId(ADMOB_INTER_ID);

        // Admob Test Device 를 위해서 사용
        AdRequest adRequest = new AdRequest.Builder()
        		.addTestDevice("A5759DED53DEB962646744791C1DD044")
                .build();
        _interstitial.loadAd(adRequest);

        // Interstitial 광고가 닫힐때 이벤트를 연결해 준다.
        _interstitial.setAdListener(new AdListener() {
			
			@Override
			public void onAdClosed() {
				// 닫히면 새로운 광고 load,
				initInterstitial();
			}

		});	}
	private static void initRewardVideo() {
        _rewardVideo = MobileAds.getRewardedVideoAdInstance(_activity);
        _rewardVideo.setRewardedVideoAdListener(rewardedVideoAdListener);
        loadRewardVideoAd();
    }
    /**
     * Skips the request when a video is already loaded.
     */
    private static void loadRewardVideoAd() {
        if (!_rewardVideo.isLoaded()) {
            _rewardVideo.loadAd(ADMOB_VIDEO_ID, new AdRequest.Builder().build());
        }
    }

	/**
	 * INVISIBLE hides the banner but keeps its layout space.
	 */
	public static void showBanner(final boolean show) {
		_activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (show) {
		    		_adView.setEnabled(true);
		    		_adView.setVisibility(View.VISIBLE);
				} else {
		    		_adView.setEnabled(false);
		    		_adView.setVisibility(View.INVISIBLE);
				}
			}
		});
		
	}
	public static void showInterstitial() {
		_activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Inter-stitial 보이기
				if (_interstitial.isLoaded()) {
					_interstitial.show();
				} else {
					// 없으면 새 광고 load
					initInterstitial();
				}				
			}
		});
	}
    /**
     * The returned flag is read right away on the calling thread, before the posted runnable runs,
     * so it reflects the last load callback, not whether this call showed a video.
     */
    public static boolean isShowVideoReward() {
        _activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Each call installs a new listener that forwards the result to native
                // videoAdCompleted, replacing any listener set earlier.
                RewardsListener listener = new RewardsListener() {
                    public void onVideoCompleted(boolean rewarded) {
                        // Tell the C++ side that the video ad has completed and
                        // whether or not to give a reward to the player.
                        videoAdCompleted(rewarded);
                    }
                };
                setRewardsListener(listener);
                if (_rewardVideo.isLoaded()) {
                    _rewardVideo.show();
                } else {
                    loadRewardVideoAd();
                }
            }
        });
        return _isVideoLoaded;
    }
    private static RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoAdLeftApplication() {
        }

        @Override
        public void onRewardedVideoAdClosed() {
            // Closing reports false and at once requests the next video so one can be ready next
            // time.
            onVideoCompleted(false);
            loadRewardVideoAd();
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            _isVideoLoaded = false;
        }

        @Override
        public void onRewardedVideoAdLoaded() {
            _isVideoLoaded = true;
        }

        @Override
        public void onRewardedVideoAdOpened() {
        }

        @Override
        public void onRewarded(RewardItem reward) {
            // Reward the user.
            onVideoCompleted(true);
        }

        @Override
        public void onRewardedVideoStarted() {
        }

        // The null check lets callbacks arrive before any listener has been registered.
        private void onVideoCompleted(boolean status) {
            if (_localListener != null) {
                _localListener.onVideoCompleted(status);
            }
        }
    };


    /**
     * Implemented in native code and called on whichever thread the SDK delivers the callback.
     */
    private static native void videoAdCompleted(boolean rewarded);
}
