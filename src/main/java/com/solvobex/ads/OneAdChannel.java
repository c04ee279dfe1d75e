/*
 * Defines what every ad channel must provide. That covers Activity lifecycle hooks, readiness
 * checks, and show or remove calls for interstitial, rewarded, banner and native ads, each keyed
 * by a placement or name string. The only shared state is the activity and the game listener
 * stored by init, which subclasses read to build their ads and report results.
 */
package com.solvobex.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Base of every ad channel. init keeps the game's activity and listener for the subclass; the
 * rest is the channel's own.
 */
public abstract class OneAdChannel {

    /**
     * Null until init runs, so a subclass that reads it earlier, for example from a lifecycle
     * hook, sees null.
     */
    protected Activity mActivity;
    protected OneAdListener mAdListener;

    /**
     * Only stores the two references, without null checks; calling it again replaces both.
     */
    public void init(Activity activity, OneAdListener listener) {
        mActivity = activity;
        mAdListener = listener;
    }

    public abstract void onStart();

    public abstract void onNewIntent(Intent intent);

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onResume();

    public abstract void onPause();

    public abstract boolean onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract boolean onBackPressed();

    public abstract void onStop();

    public abstract void onDestroy();

    public abstract String getName();

    public abstract boolean isAdReady(String placementId);

    public abstract void showInterstitial(String placementId);

    public abstract boolean isRewardVideoReady();

    public abstract void showCrossPromotionAds();

    public abstract void showRewardVideoAd(String name);

    public abstract boolean isBannerAdReady(String name);

    public abstract void showNativeAd(String name, int x_delta, int y_delta);

    public abstract void removeNativeAd(String name);

    public abstract boolean isNativeAdReady(String name);

    public abstract boolean isShowNativeAd(String name);

    public abstract void showBannerAds(String name);

    public abstract void removeBannerAds(String name);

    public abstract boolean isShowBannerAds(String name);
}
