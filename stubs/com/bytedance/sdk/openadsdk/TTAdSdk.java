// Stand-in for the ad SDK (an ad service, not served here): only what the app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

/** Keeps the config of init; start succeeds when that config has an app id. */
public class TTAdSdk {

    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    private static TTAdConfig config;
    private static boolean initSuccess = false;

    public static void init(Context context, TTAdConfig config) {
        TTAdSdk.config = config;
    }

    public static void start(Callback callback) {
        initSuccess = config != null && !TextUtils.isEmpty(config.getAppId());
        if (initSuccess) {
            callback.success();
        } else {
            callback.fail(4000, "init with an app id first");
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
