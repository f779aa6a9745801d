/*
 * Wires four views of the main layout to MainActivity.onClick after the base bindings are set up.
 * It keeps each view so that unbind can detach its listener.
 */
package com.lorrorix.travel.ui.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.ui.base.navigation.BaseNavigationActivity_ViewBinding;

public class MainActivity_ViewBinding<T extends MainActivity> extends BaseNavigationActivity_ViewBinding<T> {
    /**
     * Kept only so unbind can remove the listeners and release the views.
     */
    private View driverOutView;
    private View meView;
    private View logoutView;
    private View merchantPhoneView;

    public MainActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // findRequiredView throws if the id is absent, so the layout must contain all four views.
        view = Utils.findRequiredView(source, R.id.driver_out_imageview, "method 'onClick'");
        driverOutView = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // first, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View root) {
                target.onClick(root);
            }
        });

        view = Utils.findRequiredView(source, R.id.me, "method 'onClick'");
        meView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View root) {
                target.onClick(root);
            }
        });

        view = Utils.findRequiredView(source, R.id.logout_textview, "method 'onClick'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View root) {
                target.onClick(root);
            }
        });

        view = Utils.findRequiredView(source, R.id.merchant_phone_textview, "method 'onClick'");
        merchantPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View root) {
                target.onClick(root);
            }
        });
    }

    @Override
    public final void unbind() {
        // The base bindings are released first, then each listener is removed before its view
        // reference is dropped.
        super.unbind();

        this.driverOutView.setOnClickListener(null);
        this.driverOutView = null;
        this.meView.setOnClickListener(null);
        this.meView = null;
        this.logoutView.setOnClickListener(null);
        this.logoutView = null;
        this.merchantPhoneView.setOnClickListener(null);
        this.merchantPhoneView = null;
    }
}
