/*
 * Gives every screen the application component, read as each screen is constructed. It also
 * provides a loading HUD created on first use and reused, title helpers and a plain message
 * dialog. Subclasses inject themselves from component and call initWindow where needed.
 */
package com.lorrorix.travel.ui.base;

import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.lorrorix.travel.di.component.AppComponent;
import com.lorrorix.travel.util.UiUtils;

/**
 * The base of the app's screens: the title in the action bar, the window set-up, the loading
 * indicator, message dialogs, and the application component that screens inject themselves from.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Read at construction, so BaseApplication.onCreate must already have run and getAppComponent
     * must not return null. Android runs Application.onCreate before it creates any activity.
     */
    protected final AppComponent component = BaseApplication.getInstance().getAppComponent();
    private KProgressHUD loading;

    public void setActionBarTitle(@StringRes int title) {
        setActionBarTitle(getString(title));
    }

    public void setActionBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
        // Also sets the Activity title, so the title is kept even without an action bar.
        setTitle(title);
    }

    /** Keeps the screen on while a working screen shows. */
    protected void initWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void showLoading() {
        if (loading == null) {
            // One HUD per screen; repeated showLoading calls reuse it.
            loading = UiUtils.createProgressHud(this);
        }
        loading.show();
    }

    public void hideLoading() {
        // Without an earlier showLoading there is nothing to dismiss, and the call does nothing.
        if (loading != null) {
            loading.dismiss();
        }
    }

    public void showMessageDialog(String message) {
        // The OK button has no listener and only closes the dialog.
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
