/*
 * Robolectric tests that pin down how OneAdChannel4399 drives its containers and the game
 * listener. Each test gets a fresh activity whose RelativeLayout holds a banner FrameLayout and a
 * splash LinearLayout. start then runs initAd and init in that order, varying only the app and
 * splash ids. Listener callbacks are recorded as strings in calls, so tests can assert the exact
 * sequence and arguments, and the splash run-out is reached by advancing the main looper's clock.
 */
package com.solvobex.ads;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OneAdChannel4399Test {

    private Activity activity;
    private FrameLayout banner;
    private LinearLayout splash;
    /**
     * JUnit makes a new test instance per test method, so every test gets a fresh channel and an
     * empty calls list.
     */
    private final OneAdChannel4399 channel = new OneAdChannel4399();
    private final List<String> calls = new ArrayList<>();

    private final OneAdListener listener = new OneAdListener() {
        @Override
        public void onInterstitialAdFinished(String channelName) {
            calls.add("interstitialFinished " + channelName);
        }

        @Override
        public void onVideoAdBegin() {
            calls.add("videoBegin");
        }

        @Override
        public void onVideoAdFinished(String channelName, String rewardName, boolean skipped) {
            calls.add("videoFinished " + channelName + " '" + rewardName + "' " + skipped);
        }

        @Override
        public void onVideoAdEnd() {
            calls.add("videoEnd");
        }
    };

    /** The game's part: a RelativeLayout holding the banner container, and the splash container. */
    @Before
    public void setUpGame() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout root = new RelativeLayout(activity);
        banner = new FrameLayout(activity);
        root.addView(banner, new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        splash = new LinearLayout(activity);
        root.addView(splash, new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        activity.setContentView(root);
    }

    /**
     * Empty strings are the failure inputs: an empty appId is expected to fail initialisation, and
     * an empty openScreenId is expected to fail the splash load.
     */
    private void start(String appId, String openScreenId) {
        channel.initAd(appId, "banner-1", "inter-1", "reward-1", openScreenId, banner, splash);
        channel.init(activity, listener);
    }

    /**
     * Returns the raw rule slot for a RelativeLayout verb, which is RelativeLayout.TRUE when set
     * and 0 when cleared, as the banner tests assert.
     */
    private int rule(int verb) {
        return ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules()[verb];
    }

    @Test
    public void setUpLoadsEveryAd() {
        start("app-1", "splash-1");
        assertTrue(channel.isAdReady("any"));
        assertTrue(channel.isRewardVideoReady());
        // Loading puts the banner view in its container straight away but keeps the container
        // INVISIBLE until showBannerAds.
        assertEquals(1, banner.getChildCount());
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertEquals(1, splash.getChildCount());
    }

    @Test
    public void failedInitLeavesEveryAdUnreadyAndShowsHarmless() {
        // After a failed init, readiness is false, the show calls fire no listener callback, and
        // neither container gains a child.
        start("", "splash-1");
        assertFalse(channel.isAdReady("any"));
        assertFalse(channel.isRewardVideoReady());
        channel.showInterstitial("any");
        channel.showRewardVideoAd("reward");
        assertTrue(calls.isEmpty());
        assertEquals(0, banner.getChildCount());
        assertEquals(0, splash.getChildCount());
    }

    @Test
    public void splashShowsThenClosesWhenItRunsOut() {
        start("app-1", "splash-1");
        assertEquals(1, splash.getChildCount());
        assertEquals(View.VISIBLE, splash.getVisibility());
        // Three seconds is the run-out being exercised; after it the splash child must be gone and
        // the container hidden.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, splash.getChildCount());
        assertEquals(View.INVISIBLE, splash.getVisibility());
    }

    @Test
    public void splashThatFailsToLoadClosesAtOnce() {
        // With no splash id the load fails, and the container must be hidden without any looper
        // advance.
        start("app-1", "");
        assertEquals(View.INVISIBLE, splash.getVisibility());
    }

    @Test
    public void bannerShowsAtTopOrBottomWithTheLoadedView() {
        start("app-1", "splash-1");
        View loaded = banner.getChildAt(0);
        assertFalse(channel.isShowBannerAds("top"));
        channel.showBannerAds("top");
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
        // assertSame checks that showing reuses the view loaded at init instead of adding a new
        // one.
        assertSame(loaded, banner.getChildAt(0));
        assertTrue(channel.isShowBannerAds("top"));

        // Any name other than top, here game, is expected to align the banner to the bottom.
        // Switching back to top must clear the bottom rule rather than leave both set.
        channel.showBannerAds("game");
        assertEquals(0, rule(RelativeLayout.ALIGN_PARENT_TOP));
        assertEquals(RelativeLayout.TRUE, rule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        channel.showBannerAds("top");
        assertEquals(RelativeLayout.TRUE, rule(RelativeLayout.ALIGN_PARENT_TOP));
        assertEquals(0, rule(RelativeLayout.ALIGN_PARENT_BOTTOM));
    }

    @Test
    public void bannerShownBeforeItLoadsIsAttachedOnLoad() {
        channel.initAd("app-1", "banner-1", "inter-1", "reward-1", "splash-1", banner, splash);
        // Shown before init, so nothing has loaded yet; the request must be remembered and the
        // view attached once init loads the banner.
        channel.showBannerAds("bottom");
        assertEquals(0, banner.getChildCount());
        channel.init(activity, listener);
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void removingOneBannerKeepsTheContainerWhileAnotherIsShown() {
        start("app-1", "splash-1");
        channel.showBannerAds("bottom");
        channel.showBannerAds("top");
        // Names are tracked separately: removing top clears only its rule and shown state. The
        // container stays visible until the last shown name, bottom, is removed.
        channel.removeBannerAds("top");
        assertEquals(0, rule(RelativeLayout.ALIGN_PARENT_TOP));
        assertFalse(channel.isShowBannerAds("top"));
        assertEquals(View.VISIBLE, banner.getVisibility());
        channel.removeBannerAds("bottom");
        assertEquals(View.INVISIBLE, banner.getVisibility());
    }

    @Test
    public void interstitialReportsItsClose() {
        start("app-1", "splash-1");
        channel.showInterstitial("level-end");
        assertEquals(Arrays.asList("interstitialFinished " + channel.getName()), calls);
    }

    @Test
    public void rewardedVideoReportsBeginFinishAndEnd() {
        start("app-1", "splash-1");
        channel.showRewardVideoAd("coins");
        // rewardName is expected to be the empty string, not the placement name coins, and skipped
        // is false after a full play.
        assertEquals(Arrays.asList("videoBegin", "videoFinished " + channel.getName() + " '' false",
                "videoEnd"), calls);
    }
}
