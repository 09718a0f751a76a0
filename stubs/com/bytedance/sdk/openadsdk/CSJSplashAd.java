// Stand-in for the ad SDK (an ad service, not served here): only what the app calls.
package com.bytedance.sdk.openadsdk;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/** A loaded splash ad: a plain blue placeholder that closes itself after a countdown. */
public class CSJSplashAd {

    public static final long COUNTDOWN_MILLIS = 3000;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd csjSplashAd);

        void onSplashAdClick(CSJSplashAd csjSplashAd);

        void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType);
    }

    private SplashAdListener listener;

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void showSplashView(ViewGroup container) {
        container.addView(TTAdNative.placeholder(container.getContext(), "Splash ad", Color.rgb(21, 101, 192)),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onSplashAdShow(this);
        // 2: the countdown ran out.
        new Handler(Looper.getMainLooper()).postDelayed(() -> listener.onSplashAdClose(this, 2), COUNTDOWN_MILLIS);
    }
}
