package com.lorrorix.travel.ui.base;

import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

/**
 * The base of the app's screens: the title in the action bar and the window set-up.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public void setActionBarTitle(@StringRes int title) {
        setActionBarTitle(getString(title));
    }

    public void setActionBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
        setTitle(title);
    }

    /** Keeps the screen on while a working screen shows. */
    protected void initWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
