// Stand-in for the ad SDK (an ad service, not served here): only what the app calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/** A banner: render() makes a green placeholder of the slot's size with a close control. */
public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final Context context;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private View view;

    TTNativeExpressAd(Context context, float width, float height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    /** A placeholder has one picture, so there is nothing to slide. */
    public void setSlideIntervalTime(int intervalTime) { }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback dislikeCallback) {
        this.dislikeCallback = dislikeCallback;
    }

    /** 2: opens a page; only 4 would download an app. */
    public int getInteractionType() {
        return 2;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) { }

    public void render() {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout banner = new LinearLayout(context);
        banner.setLayoutParams(new ViewGroup.LayoutParams((int) (width * density), (int) (height * density)));
        banner.addView(TTAdNative.placeholder(context, "Banner ad", Color.rgb(46, 125, 50)),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> dislikeCallback.onSelected(0, "Close", false));
        banner.addView(close);
        view = banner;
        listener.onRenderSuccess(view, width, height);
    }

    public void destroy() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
