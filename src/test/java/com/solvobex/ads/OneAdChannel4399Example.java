/*
 * Builds a throwaway activity whose RelativeLayout holds a banner FrameLayout across the width and
 * a full-screen splash LinearLayout, then wires an OneAdChannel4399 to them with initAd before
 * init. It walks the channel through banner, interstitial, rewarded and banner-removal calls.
 * After each step it prints the containers' visibility, the banner's alignment, the first child's
 * text and the readiness flags. Listener callbacks print as they fire, so the output interleaves
 * game events with screen snapshots. Last, it advances the main looper three seconds so a pending
 * splash timeout can run.
 */
package com.solvobex.ads;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

/**
 * Plays a game's part under Robolectric and prints what a player would see after each step.
 * Run: mvn -q test -Dtest=OneAdChannel4399Example -Drobolectric.logging=stdout [-DappId=...]
 */
@RunWith(RobolectricTestRunner.class)
public class OneAdChannel4399Example {

    private FrameLayout banner;
    private LinearLayout splash;
    private OneAdChannel4399 channel;

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout root = new RelativeLayout(activity);
        banner = new FrameLayout(activity);
        root.addView(banner, new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        splash = new LinearLayout(activity);
        root.addView(splash, new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        activity.setContentView(root);

        channel = new OneAdChannel4399();
        // Each id can be overridden with a -D system property, and the default is used otherwise.
        // The test suite expects nothing to load here; loading waits until init supplies the
        // activity.
        channel.initAd(System.getProperty("appId", "app-4399"),
                System.getProperty("bannerId", "banner-1"),
                System.getProperty("interstitialId", "interstitial-1"),
                System.getProperty("rewardedId", "rewarded-1"),
                System.getProperty("openScreenId", "splash-1"), banner, splash);
        channel.init(activity, new OneAdListener() {
            @Override
            public void onInterstitialAdFinished(String channelName) {
                System.out.println("game: onInterstitialAdFinished(" + channelName + ")");
            }

            @Override
            public void onVideoAdBegin() {
                System.out.println("game: onVideoAdBegin()");
            }

            @Override
            public void onVideoAdFinished(String channelName, String rewardName, boolean skipped) {
                System.out.println("game: onVideoAdFinished(" + channelName + ", \"" + rewardName + "\", " + skipped + ")");
            }

            @Override
            public void onVideoAdEnd() {
                System.out.println("game: onVideoAdEnd()");
            }
        });
        screen("after init");

        channel.showBannerAds("top");
        screen("after showBannerAds(top)");
        channel.showInterstitial("level-end");
        screen("after showInterstitial(level-end)");
        channel.showRewardVideoAd("coins");
        screen("after showRewardVideoAd(coins)");
        channel.removeBannerAds("top");
        screen("after removeBannerAds(top)");
        // Advancing the main looper's clock by three seconds runs messages posted with delays up
        // to that long, which is what lets the splash close.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        screen("after the splash's three seconds");
    }

    private void screen(String step) {
        // The cast holds because banner was added with RelativeLayout.LayoutParams. getRules is
        // indexed by RelativeLayout verb constants, and a nonzero entry means that rule is set, so
        // the banner reads as unaligned when neither top nor bottom is set.
        int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
        String place = rules[RelativeLayout.ALIGN_PARENT_TOP] != 0 ? "top"
                : rules[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0 ? "bottom" : "unaligned";
        String shownTop = ", isShowBannerAds(top)=" + channel.isShowBannerAds("top");
        String ready = "   ready: interstitial=" + channel.isAdReady("level-end")
                + " rewarded=" + channel.isRewardVideoReady();
        System.out.println("== " + step + "\n   splash: " + shown(splash) + ", holds " + content(splash)
                + "\n   banner: " + shown(banner) + " at " + place + ", holds " + content(banner) + shownTop
                + "\n" + ready);
    }

    private static String shown(View view) {
        return view.getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }

    private static String content(ViewGroup group) {
        // Casts the first child to TextView, so a container whose first view is of another kind
        // throws ClassCastException; later children are ignored.
        return group.getChildCount() == 0 ? "nothing"
                : "\"" + ((TextView) group.getChildAt(0)).getText() + "\"";
    }
}
