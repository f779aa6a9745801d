/*
 * Connects a ProvinceShortSelector to its inflated layout. The constructor looks up the cancel,
 * confirm and wheel views and stores them in the target's fields. It sends both buttons' clicks to
 * the target's onClick and loads the name array from resources. unbind undoes the view fields and
 * listeners, and a second call throws.
 */
package com.lorrorix.travel.ui.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrorix.travel.driver.R;

public class ProvinceShortSelector_ViewBinding<T extends ProvinceShortSelector> implements Unbinder
{
    /**
     * A null target marks the bindings as already cleared.
     */
    protected T target;

    /**
     * These are kept so unbind can remove the click listeners after the target's fields are
     * nulled.
     */
    private View cancelView;
    private View confirmView;

    public ProvinceShortSelector_ViewBinding(final T target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and this text names the field and method
        // in that error.
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
        cancelView = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap does not reach
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public final void doClick(View clicked)
            {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
        target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public final void doClick(View clicked)
            {
                target.onClick(clicked);
            }
        });
        // The view is checked against WheelView, and a missing view or wrong type throws.
        target.provinceWheelView = Utils.findRequiredViewAsType(source, R.id.province, "field 'provinceWheelView'", WheelView.class);
        Resources res = source.getResources();
        target.provinces = res.getStringArray(R.array.area_name);
    }

    @Override
    public final void unbind()
    {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cancel = null;

        target.confirm = null;

        target.provinceWheelView = null;

        // Removing the listeners stops these views from keeping a reference to the old target.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;

        this.target = null;
    }
}
