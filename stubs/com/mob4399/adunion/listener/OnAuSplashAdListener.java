// Stand-in for the 4399 AdUnion SDK, which is not served here: only what OneAdChannel4399 calls.
package com.mob4399.adunion.listener;

public interface OnAuSplashAdListener {

    void onSplashExposure();

    void onSplashDismissed();

    void onSplashLoadFailed(String reason);

    void onSplashClicked();
}
