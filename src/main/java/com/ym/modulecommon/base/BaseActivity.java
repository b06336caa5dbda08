/*
 * Gives each screen a fixed start-up order: FLAG_SECURE when
 * AppLibraryConfig.ActivityConfig.isProhibitScreenshot is set, then setContentView(layoutID()),
 * then init(), so the views are inflated before a subclass looks them up.
 */
package com.ym.modulecommon.base;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.ym.modulecommon.AppLibraryConfig;

public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppLibraryConfig.ActivityConfig.isProhibitScreenshot) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(layoutID());
        init();
    }

    protected abstract int layoutID();

    protected abstract void init();

    public void hideNavigationBar() {
        // Sticky immersive mode: a swipe shows the navigation bar only briefly, and then it hides
        // again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
