// Stand-in for the 4399 AdUnion SDK, which is not served here: only what OneAdChannel4399 calls.
// loadSplashAd fails for a missing id; otherwise it shows a placeholder and runs out after three seconds.
package com.mob4399.adunion;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mob4399.adunion.listener.OnAuSplashAdListener;

public class AdUnionSplash {

    private static final long DURATION_MS = 3000;

    public void loadSplashAd(Activity activity, ViewGroup container, String posId,
                             OnAuSplashAdListener listener) {
        if (TextUtils.isEmpty(posId)) {
            listener.onSplashLoadFailed("no splash id");
            return;
        }
        TextView view = new TextView(activity);
        view.setText("splash " + posId);
        container.addView(view);
        listener.onSplashExposure();
        new Handler(Looper.getMainLooper()).postDelayed(listener::onSplashDismissed, DURATION_MS);
    }
}
