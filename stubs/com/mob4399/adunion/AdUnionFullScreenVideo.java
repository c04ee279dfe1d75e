// Stand-in for the 4399 AdUnion SDK, which is not served here: only what OneAdChannel4399 calls.
// It plays through AdUnionRewardVideo's stand-in and hands each callback on to its own listener.
package com.mob4399.adunion;

import android.app.Activity;

import com.mob4399.adunion.listener.OnAuFullScreenVideoAdListener;
import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;

public class AdUnionFullScreenVideo {

    private final AdUnionRewardVideo mVideo;

    public AdUnionFullScreenVideo(Activity activity, String posId, int orientation,
                                  final OnAuFullScreenVideoAdListener listener) {
        mVideo = new AdUnionRewardVideo(activity, posId, new OnAuRewardVideoAdListener() {
            @Override
            public void onVideoAdLoaded() {
                listener.onVideoAdLoaded();
            }

            @Override
            public void onVideoAdShow() {
                listener.onVideoAdShow();
            }

            @Override
            public void onVideoAdFailed(String reason) {
                listener.onVideoAdFailed(reason);
            }

            @Override
            public void onVideoAdClicked() {
                listener.onAdVideoBarClick();
            }

            @Override
            public void onVideoAdClosed() {
                listener.onVideoAdClosed();
            }

            @Override
            public void onVideoAdComplete() {
                listener.onVideoAdComplete(true);
            }
        });
    }

    public boolean isReady() {
        return mVideo.isReady();
    }

    public void show() {
        mVideo.show();
    }
}
