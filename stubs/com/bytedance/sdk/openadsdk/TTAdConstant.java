// Stand-in for the ad SDK (an ad service, not served here): only what the app calls.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {

    /** The scene an interstitial is shown in. */
    public enum RitScenes { GAME_GIFT_BONUS }
}
