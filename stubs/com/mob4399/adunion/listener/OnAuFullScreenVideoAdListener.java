// Stand-in for the 4399 AdUnion SDK, which is not served here: only what OneAdChannel4399 calls.
package com.mob4399.adunion.listener;

public interface OnAuFullScreenVideoAdListener {

    void onVideoAdLoaded();

    void onVideoAdShow();

    void onVideoAdFailed(String reason);

    void onAdVideoBarClick();

    void onVideoAdClosed();

    void onVideoAdComplete(boolean complete);
}
