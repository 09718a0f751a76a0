// Stand-in for the ad SDK (an ad service, not served here): only what the app calls.
package com.bytedance.sdk.openadsdk;

/** Why a splash ad failed to load or render. */
public class CSJAdError {

    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
