/*
 * Builds the main screen as one bare FrameLayout and hands it to AdManager, which puts the banner
 * in it and shows an interstitial over it on opening. Both requests are filed under the mode
 * "main", and onDestroy releases that mode's ads.
 */
package com.prilania.base.ui.mime.main;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.prilania.base.ads.AdConfig;
import com.prilania.base.ads.AdManager;

/**
 * 主页: its content is the container of the banner ad; it also shows an interstitial on opening.
 */
public class MainActivity extends Activity {

    /**
     * Key that groups this screen's ads in AdManager; showing and destroying must pass the same
     * value, or the destroy calls find nothing to release.
     */
    private static final String RESET_MODE = "main";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout bannerContainer = new FrameLayout(this);
        setContentView(bannerContainer);

        AdConfig adConfig = AdManager.getInstance().loadAdConfig(this);
        AdManager.getInstance().showBannerAd(this, bannerContainer, adConfig, RESET_MODE);
        AdManager.getInstance().showFullScreenAd(this, adConfig, RESET_MODE);
    }

    @Override
    protected void onDestroy() {
        AdManager.getInstance().destroyBannerAds(RESET_MODE);
        AdManager.getInstance().destroyFullScreenAds(RESET_MODE);
        super.onDestroy();
    }
}
