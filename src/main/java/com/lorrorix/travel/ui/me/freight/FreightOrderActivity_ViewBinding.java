/*
 * Binds the freight screen's list, refresh layout, empty view and fail view, and routes taps on
 * load_fail_icon to onReloadData. The constructor looks up each required view in the root view and
 * assigns it to the target, failing with the quoted member name if one is missing. unbind nulls
 * those fields, removes the click listener and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.lorrorix.travel.ui.me.freight;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.ui.view.WithEmptyRecyclerView;

public class FreightOrderActivity_ViewBinding<T extends FreightOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View loadFailIcon;

  public FreightOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.orderListRefreshView = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderListRefreshView'"
        , WithEmptyRecyclerView.class);
    target.orderListRefresh = Utils.findRequiredViewAsType(source, R.id.order_list_refresh, "field 'orderListRefresh'"
        , SwipeRefreshLayout.class);
    target.noTravelView = Utils.findRequiredViewAsType(source, R.id.no_travel_view, "field 'noTravelView'", RelativeLayout.class);
    target.loadFailView = Utils.findRequiredViewAsType(source, R.id.load_fail_view, "field 'loadFailView'", RelativeLayout.class);
    this.loadFailIcon = Utils.findRequiredView(source, R.id.load_fail_icon, "method 'onReloadData'");
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not start two
    // reloads.
    this.loadFailIcon.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(final View onReloadData) {
        target.onReloadData();
      }
    });
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A null target shows the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderListRefreshView = null;
    target.orderListRefresh = null;
    target.noTravelView = null;
    target.loadFailView = null;

    this.loadFailIcon.setOnClickListener(null);
    this.loadFailIcon = null;

    this.target = null;
  }
}
