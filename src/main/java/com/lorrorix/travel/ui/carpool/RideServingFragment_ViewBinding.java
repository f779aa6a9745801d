/*
 * Looks up the order list view by id for a RideServingFragment and throws if it is missing or is
 * not an OrderItemListView. unbind clears that field and the target, and throws if it is called
 * twice.
 */
package com.lorrorix.travel.ui.carpool;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.ui.view.passengerinfo.OrderItemListView;

public class RideServingFragment_ViewBinding<T extends RideServingFragment>
    implements Unbinder {

  protected T target;

  public RideServingFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.orderListView =
        Utils
            .findRequiredViewAsType(source, R.id.order_list, "field 'orderListView'", OrderItemListView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderListView = null;

    this.target = null;
  }
}
