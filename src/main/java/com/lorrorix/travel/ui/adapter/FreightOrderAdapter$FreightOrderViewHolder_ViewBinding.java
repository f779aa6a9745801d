/*
 * Wires the six text fields of a freight order row holder to the row's views by id and nulls them
 * on unbind. Its own reference is dropped last, so a repeat call is caught.
 */
package com.lorrorix.travel.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrorix.travel.driver.R;

public class FreightOrderAdapter$FreightOrderViewHolder_ViewBinding<T extends FreightOrderAdapter.FreightOrderViewHolder> implements Unbinder {
  protected T target;

  public FreightOrderAdapter$FreightOrderViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Each call throws when the id is absent from source or the view has another class, and it
    // names the field in its message.
    target.orderType = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'orderType'", TextView.class);
    target.orderDate = Utils.findRequiredViewAsType(source, R.id.order_date, "field 'orderDate'", TextView.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
    target.origin = Utils.findRequiredViewAsType(source, R.id.origin, "field 'origin'", TextView.class);
    target.destination = Utils.findRequiredViewAsType(source, R.id.destination, "field 'destination'", TextView.class);
    target.transactionAmount = Utils.findRequiredViewAsType(source, R.id.transaction_amount, "field 'transactionAmount'", TextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // unbind may run once; after that target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderType = null;
    target.orderDate = null;
    target.orderState = null;
    target.origin = null;
    target.destination = null;
    target.transactionAmount = null;

    this.target = null;
  }
}
