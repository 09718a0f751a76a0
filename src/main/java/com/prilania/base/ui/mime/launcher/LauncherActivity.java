package com.prilania.base.ui.mime.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.prilania.base.ads.AdConfig;
import com.prilania.base.ads.AdManager;
import com.prilania.base.ui.mime.main.MainActivity;

/**
 * 启动页: starts the ad SDK with the saved config and shows the splash ad, then opens the main
 * screen.
 */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);

        AdConfig adConfig = AdManager.getInstance().loadAdConfig(this);
        String appName = getApplicationInfo().loadLabel(getPackageManager()).toString();
        AdManager.getInstance().initSdk(getApplication(), false, adConfig, appName, new TTAdSdk.Callback() {
            @Override
            public void success() {
                AdManager.getInstance().initState = AdManager.InitState.INIT_ED;
                AdManager.getInstance().showSplashAd(LauncherActivity.this, container, adConfig);
            }

            @Override
            public void fail(int code, String message) {
                AdManager.getInstance().initState = AdManager.InitState.INIT_ERROR;
                toMain();
            }
        });
        // Without an app id initSdk only logs and never calls back.
        if (TextUtils.isEmpty(adConfig.getAppId())) {
            toMain();
        }
    }

    /**
     * 跳转主页: opens the main screen once and finishes the launcher.
     */
    public void toMain() {
        if (isFinishing()) return;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
