/*
 * ButterKnife Unbinder for MyTravelActivity: the constructor looks up the list, swipe layout,
 * empty view and fail view by id and stores them in the activity's fields, failing if a view is
 * missing or of the wrong type, and sends load-fail icon clicks to onReloadData. unbind nulls
 * those fields and detaches the click listener, and may run only once.
 */
package com.lorrorix.travel.ui.me.travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.ui.view.WithEmptyRecyclerView;

public class MyTravelActivity_ViewBinding<T extends MyTravelActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it added.
   */
  private View loadFailIconView;

  @UiThread
  public MyTravelActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.orderListRefreshView = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderListRefreshView'", WithEmptyRecyclerView.class);
    target.orderListRefresh = Utils.findRequiredViewAsType(source, R.id.order_list_refresh, "field 'orderListRefresh'", SwipeRefreshLayout.class);
    target.noTravelView = Utils.findRequiredViewAsType(source, R.id.no_travel_view, "field 'noTravelView'", RelativeLayout.class);
    target.loadFailView = Utils.findRequiredViewAsType(source, R.id.load_fail_view, "field 'loadFailView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.load_fail_icon, "method 'onReloadData'");
    loadFailIconView = view;
    // The debouncing listener ignores quick repeat taps, so one burst of taps starts only one
    // reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReloadData();
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderListRefreshView = null;
    target.orderListRefresh = null;
    target.noTravelView = null;
    target.loadFailView = null;

    loadFailIconView.setOnClickListener(null);
    loadFailIconView = null;

    this.target = null;
  }
}
