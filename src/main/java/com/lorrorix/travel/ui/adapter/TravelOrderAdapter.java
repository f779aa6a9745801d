/*
 * Shows a growing list of Ride records as rows in a RecyclerView. Each row is inflated from one
 * layout, bound through OrderViewHolder, and filled in onBindViewHolder from the ride at the same
 * index in orders. New data comes in through addOrders, and a tap on a row reaches the optional
 * clickListener with that row's adapter position.
 */
package com.lorrorix.travel.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrorix.travel.data.model.Ride;
import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.util.DateFormatter;
import com.lorrorix.travel.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public final class TravelOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public OrderClickListener clickListener;
	/**
	 * Starts empty, so getItemCount is zero until rides are added. Changes made to this public
	 * list directly skip the notify call in addOrders.
	 */
	public List<Ride> orders = new ArrayList<>();

	class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		@BindView(R.id.destination)
		TextView destination;
		@BindView(R.id.order_date)
		TextView orderDate;
		@BindView(R.id.order_state)
		TextView orderState;
		@BindView(R.id.order_type)
		TextView orderType;
		@BindView(R.id.origin)
		TextView origin;
		@BindView(R.id.transaction_amount)
		TextView transactionAmount;

		public OrderViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			view.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			// With no listener set, taps are ignored.
			if (TravelOrderAdapter.this.clickListener != null) {
				TravelOrderAdapter.this.clickListener.onOrderClick(getAdapterPosition());
			}
		}
	}

	public void addOrders(List<Ride> rides) {
		// Appends rather than replaces, so adding the same rides twice lists them twice. The
		// full-set notify rebinds every visible row.
		orders.addAll(rides);
		notifyDataSetChanged();
	}

	@Override
	public final int getItemCount() {
		return this.orders.size();
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		return new OrderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_travel_ride, viewGroup, false));
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		OrderViewHolder orderViewHolder = (OrderViewHolder) viewHolder;
		Ride ride = this.orders.get(position);
		orderViewHolder.orderDate.setText(DateFormatter.format(ride.getOrderDate()));
		orderViewHolder.origin.setText(ride.getOrigin());
		orderViewHolder.destination.setText(ride.getDestination());
		String typeLabel = "";
		// Only these two type codes get a label. Any other code leaves the type text empty.
		switch (ride.getRideType()) {
			case "chauffeuring":
				typeLabel = "专车";
				break;
			case "carpooling":
				typeLabel = "拼车";
				break;
		}
		orderViewHolder.orderType.setText(typeLabel);
		orderViewHolder.orderState.setText(ride.getOrderState());
		orderViewHolder.transactionAmount.setText(String.valueOf(ride.getFee()));
		// Holders are recycled, so the colour is set on every branch. Otherwise a row once shown
		// in the paid colour would keep it after being rebound to another ride. Completed rides
		// use the payment green when paid and the abaeb3 colour when not. Every other state uses
		// the primary colour.
		if (ride.getOrderState().equals("已完成")) {
			if (ride.isPaid()) {
				UiUtils.setTextColor(orderViewHolder.orderState, R.color.payment_green_color);
			} else {
				UiUtils.setTextColor(orderViewHolder.orderState, R.color.text_color_abaeb3);
			}
		} else {
			UiUtils.setTextColor(orderViewHolder.orderState, R.color.colorPrimary);
		}
	}
}
