// Stand-in for the 4399 AdUnion SDK, which is not served here: only what OneAdChannel4399 calls.
// The video loads when it is created and again after each showing; show plays it through at once.
package com.mob4399.adunion;

import android.app.Activity;
import android.text.TextUtils;

import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;

public class AdUnionRewardVideo {

    private final String mPosId;
    private final OnAuRewardVideoAdListener mListener;
    private boolean mReady;

    public AdUnionRewardVideo(Activity activity, String posId, OnAuRewardVideoAdListener listener) {
        mPosId = posId;
        mListener = listener;
        load();
    }

    private void load() {
        mReady = !TextUtils.isEmpty(mPosId);
        if (mReady) {
            mListener.onVideoAdLoaded();
        } else {
            mListener.onVideoAdFailed("no video id");
        }
    }

    public boolean isReady() {
        return mReady;
    }

    public void show() {
        if (!mReady) {
            mListener.onVideoAdFailed("video not ready");
            return;
        }
        mReady = false;
        mListener.onVideoAdShow();
        mListener.onVideoAdComplete();
        mListener.onVideoAdClosed();
        load();
    }
}
