package com.prilania.base.ui.mime.main;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * 主页: its content is the container of the banner ad.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout bannerContainer = new FrameLayout(this);
        setContentView(bannerContainer);
    }
}
