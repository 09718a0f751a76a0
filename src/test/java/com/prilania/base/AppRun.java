/*
 * Walks the app's screens starting from its launch intent. Each pass builds the activity the
 * current intent names and prints its text and any dialog on top. It then runs the main looper for
 * ten seconds, so timed callbacks such as the splash countdown fire, and follows the next activity
 * that screen started. The ad config is saved through the shared AdManager before anything starts,
 * so the launcher reads it as it would on a device.
 */
package com.prilania.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilania.base.ads.AdConfig;
import com.prilania.base.ads.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app under Robolectric as Android does, with the config given as -D properties
 * (appId, splashId, fullId, bannerId, adSwitch), and prints each screen it shows. Not part of the
 * test suite: run it with -Dtest=AppRun, as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdConfig adConfig = new AdConfig();
        adConfig.setAppId(System.getProperty("appId", ""));
        adConfig.setSplashId(System.getProperty("splashId", ""));
        adConfig.setChapinFullId(System.getProperty("fullId", ""));
        adConfig.setBannerId(System.getProperty("bannerId", ""));
        // A missing adSwitch gives 0; a value that is not a whole number throws
        // NumberFormatException before any screen starts.
        adConfig.setAdSwitch(Integer.parseInt(System.getProperty("adSwitch", "0")));
        AdManager.getInstance().saveAdConfig(app, adConfig);

        // Null when the manifest declares no launcher activity, in which case the loop never runs
        // and nothing prints.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            // Needs an explicit intent, since the class is loaded from the intent's component
            // name.
            Class<? extends Activity> screenClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(screenClass, intent).setup().get();
            // android.R.id.content is the frame that holds what the activity passed to
            // setContentView.
            System.out.println("Shows " + screenClass.getSimpleName() + ":" + texts(screen.findViewById(android.R.id.content)));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("  and over it a dialog:" + texts(dialog.getWindow().getDecorView()));
            }
            // Ten seconds covers the stub splash countdown (COUNTDOWN_MILLIS, 3000), after which
            // the launcher opens main.
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            // Takes the first activity this screen started; null ends the loop, so a screen that
            // starts none is the last one printed.
            intent = shadowOf(screen).getNextStartedActivity();
            if (intent == null) {
                System.out.println("Ends on " + screenClass.getSimpleName());
            }
        }
    }

    /**
     * Joins the text of every TextView under the view, depth first, each as " [text]". For
     * example, a banner row holding a "Banner ad" label and a "Close" button gives " [Banner ad]
     * [Close]", because Button is a TextView too.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return " [" + ((TextView) view).getText() + "]";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
