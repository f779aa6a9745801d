/*
 * Lets fragments reach the application component and forward loading calls to their host screen.
 */
package com.lorrorix.travel.ui.base;

import android.support.v4.app.Fragment;

import com.lorrorix.travel.di.component.AppComponent;

/**
 * The base of the app's fragments: the application component to inject from, and the host
 * screen's loading indicator.
 */
public abstract class BaseFragment extends Fragment {

    protected final AppComponent component = BaseApplication.getInstance().getAppComponent();

    /**
     * The fragment must be attached to a BaseActivity; the cast fails for a detached fragment or
     * another type of host.
     */
    public void showLoading() {
        ((BaseActivity) getActivity()).showLoading();
    }

    public void hideLoading() {
        ((BaseActivity) getActivity()).hideLoading();
    }
}
