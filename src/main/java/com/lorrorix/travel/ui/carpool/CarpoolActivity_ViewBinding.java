/*
 * Connects three views, me, logout_textview and merchant_phone_textview, to the activity's onClick
 * through debouncing click listeners after the base binding runs, and detaches them again in
 * unbind.
 */
package com.lorrorix.travel.ui.carpool;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.ui.base.navigation.BaseNavigationActivity_ViewBinding;

/**
 * 拼车
 */
public class CarpoolActivity_ViewBinding<T extends CarpoolActivity> extends BaseNavigationActivity_ViewBinding<T> {
    private View meView;
    private View logoutView;
    private View merchantPhoneView;

    public CarpoolActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // The description names the bound method for the error that findRequiredView throws when
        // the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.me, "method 'onClick'");
        meView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.logout_textview, "method 'onClick'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.merchant_phone_textview, "method 'onClick'");
        merchantPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public final void unbind() {
        // The base binding is released first, then each listener is cleared and each view
        // reference dropped, so the views no longer point back to the activity.
        super.unbind();
        meView.setOnClickListener(null);
        meView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        merchantPhoneView.setOnClickListener(null);
        merchantPhoneView = null;
    }
}
