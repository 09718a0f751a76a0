/*
 * Builds LauncherActivity under Robolectric with configs saved in the shared AdManager and checks
 * where it leaves the user. Main must be opened once, with or without a splash shown first. The
 * stub SDK answers before initSdk returns, so after setup() the outcome is settled except for the
 * splash countdown, which the looper is run through.
 */
package com.prilania.base.ui.mime.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.prilania.base.ads.AdConfig;
import com.prilania.base.ads.AdManager;
import com.prilania.base.ui.mime.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /**
     * Always sets app id 5001 so that initSdk reaches the SDK; only the splash id and the switch
     * vary.
     */
    private static void saveConfig(String splashId, int adSwitch) {
        AdConfig adConfig = new AdConfig();
        adConfig.setAppId("5001");
        adConfig.setSplashId(splashId);
        adConfig.setAdSwitch(adSwitch);
        AdManager.getInstance().saveAdConfig(RuntimeEnvironment.getApplication(), adConfig);
    }

    private static ViewGroup splashContainer(LauncherActivity launcher) {
        // The launcher's FrameLayout is the single child of android.R.id.content, and the splash
        // ad adds its view to it.
        return (ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * getNextStartedActivity removes what it returns, so a null on the second call shows
     * MainActivity was started only once.
     */
    private static void assertOpenedMainOnce(LauncherActivity launcher) {
        assertTrue(launcher.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void withoutSavedConfigOpensMainAtOnce() {
        // No config is saved here, so the app id is empty, the SDK never calls back and onCreate
        // opens main itself.
        assertOpenedMainOnce(Robolectric.buildActivity(LauncherActivity.class).setup().get());
    }

    @Test
    public void showsTheSplashThenOpensMainWhenItCloses() {
        saveConfig("801", 1);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(1, splashContainer(launcher).getChildCount());
        assertFalse(launcher.isFinishing());

        // Runs the main looper past the splash countdown, whose close callback leads the launcher
        // to main.
        ShadowLooper.idleMainLooper(CSJSplashAd.COUNTDOWN_MILLIS, TimeUnit.MILLISECONDS);
        assertOpenedMainOnce(launcher);
    }

    @Test
    public void switchOffSplashIdZeroOrPersonalisedAdsOffOpenMainWithoutSplash() {
        // With the switch off the splash container stays empty and main opens at once.
        saveConfig("801", 0);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(0, splashContainer(launcher).getChildCount());
        assertOpenedMainOnce(launcher);

        // A splash id of "0" is treated the same as no splash.
        saveConfig("0", 1);
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(0, splashContainer(launcher).getChildCount());
        assertOpenedMainOnce(launcher);

        saveConfig("801", 1);
        // Writes the preference that PersonalizedAdUtils reads; with personalised ads off, the
        // splash is skipped.
        RuntimeEnvironment.getApplication().getSharedPreferences("personalized_ad", Context.MODE_PRIVATE)
                .edit().putBoolean("PERSONALIZED_AD_ON", false).commit();
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(0, splashContainer(launcher).getChildCount());
        assertOpenedMainOnce(launcher);
    }
}
