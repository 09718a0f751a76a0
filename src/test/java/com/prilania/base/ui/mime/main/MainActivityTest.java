/*
 * Checks MainActivity's banner and interstitial against saved configs. The stub SDK draws its
 * placeholders before the load calls return: the banner is a row with a Close button and the
 * interstitial is a showing Dialog. The static helper is also used by AdManagerTest.
 */
package com.prilania.base.ui.mime.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.prilania.base.ads.AdConfig;
import com.prilania.base.ads.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Saves the config and starts the SDK with it, as the launcher does before main opens. */
    public static void saveConfigAndStartSdk(String bannerId, String chapinFullId, int adSwitch) {
        Application app = RuntimeEnvironment.getApplication();
        AdConfig adConfig = new AdConfig();
        adConfig.setAppId("5001");
        adConfig.setBannerId(bannerId);
        adConfig.setChapinFullId(chapinFullId);
        adConfig.setAdSwitch(adSwitch);
        AdManager.getInstance().saveAdConfig(app, adConfig);
        // Unlike LauncherActivity's callback, these set no init state; the tests only need the SDK
        // started.
        AdManager.getInstance().initSdk(app, false, adConfig, "Base", new TTAdSdk.Callback() {
            @Override
            public void success() { }

            @Override
            public void fail(int code, String message) { }
        });
    }

    /**
     * MainActivity's banner container is the single child of android.R.id.content.
     */
    private static ViewGroup bannerContainer(MainActivity main) {
        return (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void bannerShowsClosesOnDislikeAndIsDestroyedWithMain() {
        saveConfigAndStartSdk("901", "0", 1);
        ViewGroup container = bannerContainer(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(1, container.getChildCount());
        ArrayList<View> close = new ArrayList<View>();
        // Finds the banner's Close button. Clicking it calls the dislike callback, after which
        // AdManager takes the banner out of the container.
        container.getChildAt(0).findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT);
        close.get(0).performClick();
        assertEquals(0, container.getChildCount());

        // A second activity gets its own banner. Pausing, stopping and destroying it runs
        // onDestroy, whose destroyBannerAds("main") empties the container.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        container = bannerContainer(controller.get());
        assertEquals(1, container.getChildCount());
        controller.pause().stop().destroy();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void interstitialShowsOnOpeningUnlessSwitchOff() {
        // The interstitial id is set but the switch is off, so no dialog appears.
        saveConfigAndStartSdk("0", "902", 0);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Null because Robolectric clears the latest dialog between tests and nothing has shown
        // one yet.
        assertNull(ShadowDialog.getLatestDialog());

        saveConfigAndStartSdk("0", "902", 1);
        Robolectric.buildActivity(MainActivity.class).setup();
        // With the switch on, the dialog is already showing right after setup.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
