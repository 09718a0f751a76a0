// Stand-in for the ad SDK (an ad service, not served here): only what the app calls.
package com.bytedance.sdk.openadsdk;

/** The SDK's setup, kept as the builder was given it. */
public class TTAdConfig {

    private String appId;
    private String appName;
    private int titleBarTheme;
    private boolean allowShowNotify;
    private boolean debug;
    private int[] directDownloadNetworkType;

    public String getAppId() { return appId; }

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) { config.appId = appId; return this; }

        public Builder appName(String appName) { config.appName = appName; return this; }

        public Builder titleBarTheme(int titleBarTheme) { config.titleBarTheme = titleBarTheme; return this; }

        public Builder allowShowNotify(boolean allowShowNotify) { config.allowShowNotify = allowShowNotify; return this; }

        public Builder debug(boolean debug) { config.debug = debug; return this; }

        public Builder directDownloadNetworkType(int... networkTypes) { config.directDownloadNetworkType = networkTypes; return this; }

        public TTAdConfig build() { return config; }
    }
}
