// Stand-in for the 4399 AdUnion SDK, which is not served here: only what OneAdChannel4399 calls.
// init answers on the calling thread: it fails for a missing app id and succeeds otherwise.
package com.mob4399.adunion;

import android.app.Activity;
import android.text.TextUtils;

import com.mob4399.adunion.listener.OnAuInitListener;

public class AdUnionSDK {

    public static void init(Activity activity, String appId, OnAuInitListener listener) {
        if (TextUtils.isEmpty(appId)) {
            listener.onFailed("no app id");
        } else {
            listener.onSucceed();
        }
    }
}
