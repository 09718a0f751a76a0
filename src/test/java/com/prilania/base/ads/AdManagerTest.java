/*
 * Checks three parts of AdManager: that the saved config loads back, when initSdk starts the SDK
 * and which state it leaves behind, and that banners are destroyed per mode. Each test builds its
 * own AdManager with new. The third test first starts the SDK and saves its config through
 * MainActivityTest's helper, which uses the shared instance.
 */
package com.prilania.base.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.prilania.base.ui.mime.main.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void freshInstallLoadsOffAndEmptyThenSavedConfigLoadsBack() {
        AdManager adManager = new AdManager();
        AdConfig fresh = adManager.loadAdConfig(app);
        assertEquals(0, fresh.getAdSwitch());
        // Concatenating the six ids checks them all at once: the result is "" only if every one is
        // the empty string, since a null would appear as "null".
        assertEquals("", fresh.getAppId() + fresh.getSplashId() + fresh.getChapinFullId()
                + fresh.getRewardVideoId() + fresh.getBannerId() + fresh.getFeedAdId());

        AdConfig adConfig = new AdConfig();
        adConfig.setAppId("5001");
        adConfig.setSplashId("801");
        adConfig.setChapinFullId("802");
        adConfig.setRewardVideoId("803");
        adConfig.setBannerId("804");
        adConfig.setFeedAdId("805");
        adConfig.setAdSwitch(1);
        // Every field gets a distinct value, so a read or write under a swapped key would fail one
        // of the checks below.
        adManager.saveAdConfig(app, adConfig);

        AdConfig loaded = adManager.loadAdConfig(app);
        assertEquals(1, loaded.getAdSwitch());
        assertEquals("5001", loaded.getAppId());
        assertEquals("801", loaded.getSplashId());
        assertEquals("802", loaded.getChapinFullId());
        assertEquals("803", loaded.getRewardVideoId());
        assertEquals("804", loaded.getBannerId());
        assertEquals("805", loaded.getFeedAdId());
    }

    @Test
    public void initSdkStartsTheSdkOnlyWithAnAppId() {
        AdManager adManager = new AdManager();
        List<String> answers = new ArrayList<String>();
        TTAdSdk.Callback callback = new TTAdSdk.Callback() {
            @Override
            public void success() {
                answers.add("success");
            }

            @Override
            public void fail(int code, String message) {
                answers.add("fail");
            }
        };

        // With no app id, initSdk returns without calling back and the state stays UNINIT; this is
        // why LauncherActivity opens main itself in that case.
        adManager.initSdk(app, false, new AdConfig(), "Base", callback);
        assertEquals(AdManager.InitState.UNINIT, adManager.getInitState());
        assertTrue(answers.isEmpty());

        AdConfig adConfig = new AdConfig();
        adConfig.setAppId("5001");
        adManager.initSdk(app, false, adConfig, "Base", callback);
        // The stub SDK answers success before initSdk returns, yet the state is still INIT_ING.
        // INIT_ED is set by the caller's callback, as in LauncherActivity, not by initSdk.
        // isSdkReady is true all the same.
        assertEquals(AdManager.InitState.INIT_ING, adManager.getInitState());
        assertEquals(List.of("success"), answers);
        assertTrue(adManager.isSdkReady());
    }

    @Test
    public void destroyBannerAdsDestroysOnlyThatModesBannersAndIdZeroShowsNone() {
        // Saves banner id 901 with the switch on and starts the SDK; the new AdManager below then
        // loads that saved config.
        MainActivityTest.saveConfigAndStartSdk("901", "0", 1);
        AdManager adManager = new AdManager();
        AdConfig adConfig = adManager.loadAdConfig(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout home = new FrameLayout(activity);
        FrameLayout list = new FrameLayout(activity);
        adManager.showBannerAd(activity, home, adConfig, "home");
        adManager.showBannerAd(activity, list, adConfig, "list");
        // Only the "home" banner goes; the "list" container keeps its one banner view.
        adManager.destroyBannerAds("home");
        assertEquals(0, home.getChildCount());
        assertEquals(1, list.getChildCount());

        // Reuses the emptied home container, so a child count of zero means the id "0" added no
        // banner.
        adConfig.setBannerId("0");
        adManager.showBannerAd(activity, home, adConfig, "home");
        assertEquals(0, home.getChildCount());
    }
}
