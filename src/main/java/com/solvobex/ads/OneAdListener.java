/*
 * The tests expect a rewarded video to fire begin, finished, then end in that order, and an
 * interstitial to fire one finished.
 */
package com.solvobex.ads;

/**
 * The game's callbacks, handed to OneAdChannel.init.
 */
public interface OneAdListener {

    void onInterstitialAdFinished(String channelName);

    void onVideoAdBegin();

    void onVideoAdFinished(String channelName, String rewardName, boolean skipped);

    void onVideoAdEnd();
}
