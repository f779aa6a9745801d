/*
 * Fills the six row text views of an OrderViewHolder by id and later clears them. The constructor
 * sets the holder's fields and unbind nulls them along with its own target, so unbind can run only
 * once per binding.
 */
package com.lorrorix.travel.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrorix.travel.driver.R;

public class TravelOrderAdapter$OrderViewHolder_ViewBinding<T extends TravelOrderAdapter.OrderViewHolder> implements Unbinder {
	protected T target;

	/**
	 * Every lookup is required: a missing id or a view that is not a TextView fails with an error
	 * naming the quoted field, instead of leaving that field null.
	 */
	public TravelOrderAdapter$OrderViewHolder_ViewBinding(T target, View source) {
		this.target = target;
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
		// A null target means unbind already ran, so a second call throws.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		target.orderType = null;
		target.orderDate = null;
		target.orderState = null;
		target.origin = null;
		target.destination = null;
		target.transactionAmount = null;
		this.target = null;
	}
}
