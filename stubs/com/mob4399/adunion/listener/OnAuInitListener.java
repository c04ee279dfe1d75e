// Stand-in for the 4399 AdUnion SDK, which is not served here: only what OneAdChannel4399 calls.
package com.mob4399.adunion.listener;

public interface OnAuInitListener {

    void onSucceed();

    void onFailed(String reason);
}
