package com.lorrorix.travel.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrorix.travel.driver.R;

/**
 * Fills the six TextViews of an OrderViewHolder. Each lookup throws if its id is missing from the
 * row or is not a TextView.
 */
public class TravelOrderAdapter$OrderViewHolder_ViewBinding<T extends TravelOrderAdapter.OrderViewHolder> implements Unbinder {
	protected T target;

	public TravelOrderAdapter$OrderViewHolder_ViewBinding(T t, View view) {
		this.target = t;
		t.orderType = Utils.findRequiredViewAsType(view, R.id.order_type, "field 'orderType'", TextView.class);
		t.orderDate = Utils.findRequiredViewAsType(view, R.id.order_date, "field 'orderDate'", TextView.class);
		t.orderState = Utils.findRequiredViewAsType(view, R.id.order_state, "field 'orderState'", TextView.class);
		t.origin = Utils.findRequiredViewAsType(view, R.id.origin, "field 'origin'", TextView.class);
		t.destination = Utils.findRequiredViewAsType(view, R.id.destination, "field 'destination'", TextView.class);
		t.transactionAmount = Utils.findRequiredViewAsType(view, R.id.transaction_amount, "field 'transactionAmount'", TextView.class);
	}

	@Override
	public final void unbind() {
		T t = this.target;
		// A second unbind throws, because target is nulled only after every field is cleared.
		if (t == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		t.orderType = null;
		t.orderDate = null;
		t.orderState = null;
		t.origin = null;
		t.destination = null;
		t.transactionAmount = null;
		this.target = null;
	}
}
