/*
 * Adapts an ad union SDK to the OneAdChannel interface, covering interstitial, rewarded video,
 * banner and splash ads. initAd must run first to store the placement IDs and containers. init
 * then starts the SDK with mAppId, and only a successful start runs fetchAd, which builds every ad
 * object. SDK callbacks forward interstitial-close and rewarded begin/end/finish events to
 * mAdListener. Banner visibility is tracked per position name in mBannerShowMap, so the shared
 * container is hidden only when no position is still shown.
 */
package com.solvobex.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mob4399.adunion.AdUnionBanner;
import com.mob4399.adunion.AdUnionFullScreenVideo;
import com.mob4399.adunion.AdUnionRewardVideo;
import com.mob4399.adunion.AdUnionSDK;
import com.mob4399.adunion.AdUnionSplash;
import com.mob4399.adunion.listener.OnAuBannerAdListener;
import com.mob4399.adunion.listener.OnAuFullScreenVideoAdListener;
import com.mob4399.adunion.listener.OnAuInitListener;
import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;
import com.mob4399.adunion.listener.OnAuSplashAdListener;

import java.util.HashMap;
import java.util.Map;

public class OneAdChannel4399 extends OneAdChannel {

    private static String TAG = "OneAdChannel4399";

    private String mAppId = null;
    private String mBannerId = null;
    private String mRewardedId = null;
    private String mInterstitialId = null;
    private String mOpenScreenId = null;

    private FrameLayout mBannerContainerView;
    private LinearLayout mSplashContainer = null;

    private AdUnionSplash mSplashAd;
    private AdUnionRewardVideo mRewardVideoAd = null;
    private AdUnionFullScreenVideo mInterstitialAd = null;

    /**
     * Maps a banner position name to whether it is shown; a name is added on its first
     * showBannerAds or removeBannerAds call and is never removed.
     */
    private Map<String, Boolean> mBannerShowMap = new HashMap<>();

    /**
     * Only stores its arguments. It must be called before init, because init reads mAppId and the
     * builders run by fetchAd read the other IDs and both containers.
     */
    public void initAd(String appId, String bannerId, String interstitialId, String rewardedId,
                final String openScreenId, final FrameLayout bannerContainerView, LinearLayout splashContainer) {
        // get id
        mAppId = appId;
        mBannerId = bannerId;
        mInterstitialId = interstitialId;
        mRewardedId = rewardedId;
        mOpenScreenId = openScreenId;

        mBannerContainerView = bannerContainerView;
        mSplashContainer = splashContainer;
    }

    @Override
    public void init(Activity activity, OneAdListener listener) {
        super.init(activity, listener);

        // From Android P on, WebView does not allow two processes to share one data directory, so
        // a non-main process gets its own suffix before any WebView is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            String packageName = activity.getPackageName();
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        // Ads are built only in onSucceed; on failure every ad field stays null, so the ready
        // checks return false and the show calls do nothing.
        AdUnionSDK.init(activity, mAppId, new OnAuInitListener() {
            @Override
            public void onSucceed() {
                fetchAd();
                Log.d(TAG, "Init onSucceed");
            }

            @Override
            public void onFailed(String reason) {
                Log.d(TAG, "Init onFailed:" + reason);
            }
        });
    }

    private void initInterstitialAd() {
        // Of this listener's callbacks, only onVideoAdClosed reports to mAdListener.
        mInterstitialAd = new AdUnionFullScreenVideo(mActivity, mInterstitialId, 1, new OnAuFullScreenVideoAdListener() {
            @Override
            public void onVideoAdLoaded() {
                Log.d(TAG, "Interstitial onVideoAdLoaded");
            }

            @Override
            public void onVideoAdShow() {
                Log.d(TAG, "Interstitial onVideoAdShow");
            }

            @Override
            public void onVideoAdFailed(String reason) {
                Log.d(TAG, "Interstitial onVideoAdFailed:" + reason);
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d(TAG, "Interstitial onAdVideoBarClick");
            }

            @Override
            public void onVideoAdClosed() {
                Log.d(TAG, "Interstitial onVideoAdClosed");
                // Finished is reported on close whatever onVideoAdComplete reported, so a skipped
                // interstitial also counts as finished.
                mAdListener.onInterstitialAdFinished(getName());
            }

            @Override
            public void onVideoAdComplete(boolean b) {
                Log.d(TAG, "Interstitial onVideoAdComplete:" + b );
            }
        });

        loadInterstitialAd();
    }

    private void initRewardedVideo() {
        mRewardVideoAd = new AdUnionRewardVideo(mActivity, mRewardedId, new OnAuRewardVideoAdListener() {
            @Override
            public void onVideoAdLoaded() {
                Log.d(TAG, "RewardedVideo onVideoAdLoaded");
            }

            @Override
            public void onVideoAdShow() {
                Log.d(TAG, "RewardedVideo onVideoAdShow");
                // Begin is tied to display, end to close and finished to completion; a video
                // closed early gets begin and end but no finished call.
                mAdListener.onVideoAdBegin();
            }

            @Override
            public void onVideoAdFailed(String reason) {
                Log.d(TAG, "RewardedVideo onVideoAdFailed:" + reason);
            }

            @Override
            public void onVideoAdClicked() {
                Log.d(TAG, "RewardedVideo onVideoAdClicked");
            }

            @Override
            public void onVideoAdClosed() {
                Log.d(TAG, "RewardedVideo onVideoAdClosed");
                mAdListener.onVideoAdEnd();
            }

            @Override
            public void onVideoAdComplete() {
                Log.d(TAG, "RewardedVideo onVideoAdComplete");
                // Passes an empty string and false as the extra arguments.
                mAdListener.onVideoAdFinished(getName(), "", false);
            }
        });
        loadRewardedVideo();
    }

    private void initBanner() {
        Log.d(TAG, "banner ad placement id:" + mBannerId);
        // The container stays hidden until showBannerAds asks for a position, even if a banner
        // loads first.
        mBannerContainerView.setVisibility(View.INVISIBLE);
        mBannerAd = new AdUnionBanner(mActivity, mBannerId, new OnAuBannerAdListener() {
            @Override
            public void onBannerLoaded(View view) {
                // Keeps the loaded view so that later showBannerAds calls can attach it again.
                mBannerView = view;

                updateBannerView();

                Log.d(TAG, "Banner onBannerLoaded");
            }

            @Override
            public void onBannerFailed(String reason) {
                Log.d(TAG, "Banner onBannerFailed:" + reason);
            }

            @Override
            public void onBannerClicked() {
                Log.d(TAG, "Banner onBannerClicked");
            }

            @Override
            public void onBannerClosed() {
                Log.d(TAG, "Banner onBannerClosed");
            }
        });
        loadBannerAd();
    }

    /**
     * Does nothing until a banner has loaded. Otherwise it detaches the view from any current
     * parent, because a View can have only one parent and addView would throw otherwise. It then
     * empties the container so that it holds exactly one banner.
     */
    private void updateBannerView() {
        if (mBannerView != null) {
            if(mBannerView.getParent() != null) {
                ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
            }

            mBannerContainerView.removeAllViews();
            mBannerContainerView.addView(mBannerView);
        }
    }

    // banner
    AdUnionBanner mBannerAd;
    /**
     * Null until the first onBannerLoaded.
     */
    View mBannerView;
    private void loadBannerAd() {
        if(mBannerAd != null) {
            Log.d(TAG, "loadBannerAd");
            //加载Banner广告
            mBannerAd.loadAd();
        } else {
            Log.d(TAG, "loadBannerAd ad is null");
        }
    }

    private void initSplashAd() {
        // The splash is loaded and shown straight into mSplashContainer.
        mSplashAd = new AdUnionSplash();

        //加载并显示开屏广告
        OnAuSplashAdListener onSplashAdListener = new OnAuSplashAdListener() {
            @Override
            public void onSplashExposure() {
                Log.d(TAG, "Splash onSplashExposure");
            }

            @Override
            public void onSplashDismissed() {
                // Dismissal and load failure both close the container, so a failed splash does not
                // leave an empty layer over the activity.
                closeSplash();
                Log.d(TAG, "Splash onSplashDismissed");
            }

            @Override
            public void onSplashLoadFailed(String reason) {
                closeSplash();
                Log.d(TAG, "Splash onSplashLoadFailed:" + reason);
            }

            @Override
            public void onSplashClicked() {
                Log.d(TAG, "Splash onSplashClicked");
            }
        };

        mSplashAd.loadSplashAd(mActivity, mSplashContainer, mOpenScreenId, onSplashAdListener);
    }

    void closeSplash() {
        mSplashContainer.removeAllViews();
        mSplashContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Each builder reads mActivity, which is set by super.init, and the IDs stored by initAd.
     */
    void fetchAd() {
        initInterstitialAd();
        initRewardedVideo();
        initBanner();
        initSplashAd();
    }

    /**
     * These lifecycle hooks do nothing for this channel.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Every mAdListener callback in this class passes this value as the channel name.
     */
    @Override
    public String getName() {
        return OneAdChannelNames.AD_CHANNEL_UPARPU;
    }

    private void loadInterstitialAd()
    {
    }

    private void loadRewardedVideo()
    {
    }

    /**
     * The placementId is only logged; the result reflects the single interstitial, and it is false
     * until SDK init succeeds.
     */
    @Override
    public boolean isAdReady(String placementId) {
        Log.d(TAG, "isAdReady placement:" + placementId);
        if(mInterstitialAd != null) {
            return mInterstitialAd.isReady();
        }

        return false;
    }

    @Override
    public void showInterstitial(String placementId) {
        Log.d(TAG, "showInterstitial placement:" + placementId);
        if(mInterstitialAd != null) {
            mInterstitialAd.show();
        }
    }

    @Override
    public boolean isRewardVideoReady() {
        if(mRewardVideoAd != null) {
            return mRewardVideoAd.isReady();
        }

        return false;
    }

    /**
     * Cross promotion is not offered by this channel; the native ad methods below only log or
     * return false.
     */
    @Override
    public void showCrossPromotionAds() {
    }

    @Override
    public void showRewardVideoAd(String name) {
        Log.d(TAG, "showRewardVideoAd name:" + name);
        if(mRewardVideoAd != null) {
            mRewardVideoAd.show();
        }
    }

    @Override
    public boolean isBannerAdReady(String name) {

        return true;
    }

    @Override
    public void showNativeAd(String name, int x_delta, int y_delta) {
        Log.d(TAG, "showNativeAd name:" + name);
    }

    @Override
    public void removeNativeAd(String name) {
        Log.d(TAG, "removeNativeAd name:" + name);
    }

    @Override
    public boolean isNativeAdReady(String name) {
        return false;
    }

    @Override
    public boolean isShowNativeAd(String name) {
        return false;
    }

    /**
     * The cast requires the container's parent to be a RelativeLayout. The name "top" pins the
     * container to the top; any other name pins it to the bottom. Passing 0 clears the opposite
     * rule, because otherwise both alignments would apply and stretch the container. For example,
     * showBannerAds("top") followed by showBannerAds("bottom") leaves the container at the bottom
     * with the map holding {top: true, bottom: true}.
     */
    @Override
    public void showBannerAds(String name) {
        Log.d(TAG, "showBannerAds name:" + name);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mBannerContainerView.getLayoutParams();
        if( name.equals("top")) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,0);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP,0);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }

        mBannerContainerView.setLayoutParams(lp);

        mBannerContainerView.setVisibility(View.VISIBLE);
        mBannerShowMap.put(name, true);

        // Reattaches the banner in case it loaded after the previous call or was moved elsewhere.
        updateBannerView();
    }

    /**
     * Clears only this position's alignment rule. It then hides the container only when no other
     * name is still marked as shown.
     */
    @Override
    public void removeBannerAds(String name) {
        Log.d(TAG, "removeBannerAds name:" + name);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mBannerContainerView.getLayoutParams();
        if( name.equals("top")) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP,0);
        }
        else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,0);
        }

        mBannerContainerView.setLayoutParams(lp);

        mBannerShowMap.put(name, false);
        boolean isAllHide = true;
        // For example, with {top: true, bottom: true}, removeBannerAds("bottom") finds top still
        // shown and keeps the container visible; a later removeBannerAds("top") finds no shown
        // entry and hides it.
        for(Map.Entry<String,Boolean> entry:mBannerShowMap.entrySet()){
            if(!entry.getKey().equals(name) && entry.getValue())
            {
                isAllHide = false;
                break;
            }
        }

        if(isAllHide) {
            mBannerContainerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean isShowBannerAds(String name) {
        Log.d(TAG, "isShowBannerAds name:" + name);
        // The containsKey check keeps an unknown name from unboxing a null Boolean; unknown names
        // report false.
        if(mBannerShowMap.containsKey(name)) {
            return mBannerShowMap.get(name);
        }

        return false;
    }
}
