// Stand-in for the 4399 AdUnion SDK, which is not served here: only what OneAdChannel4399 calls.
// loadAd fails for a missing id; otherwise it hands over a placeholder view that names the id.
package com.mob4399.adunion;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.mob4399.adunion.listener.OnAuBannerAdListener;

public class AdUnionBanner {

    private final Activity mActivity;
    private final String mPosId;
    private final OnAuBannerAdListener mListener;

    public AdUnionBanner(Activity activity, String posId, OnAuBannerAdListener listener) {
        mActivity = activity;
        mPosId = posId;
        mListener = listener;
    }

    public void loadAd() {
        if (TextUtils.isEmpty(mPosId)) {
            mListener.onBannerFailed("no banner id");
            return;
        }
        TextView view = new TextView(mActivity);
        view.setText("banner " + mPosId);
        mListener.onBannerLoaded(view);
    }
}
