/*
 * Renders the Ride rows of the shared order list, working beside the freight delegate on the same
 * OrderItem list. It claims positions whose order is a Ride and inflates the ride layout. It then
 * fills the passenger count, the passenger's phone, the boarded icon and the selection overlay
 * from the item's selected flag. A click passes the adapter's item at the clicked position to the
 * selection listener.
 */
package com.lorrorix.travel.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrorix.travel.data.model.Ride;
import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.util.adapter.AdapterDelegate;

import java.util.List;

public final class RideAdapterDelegate extends AdapterDelegate {

  OrderItemAdapter adapter;
  OnOrderItemSelectedListener listener;

  public RideAdapterDelegate(OrderItemAdapter adapter, OnOrderItemSelectedListener listener) {
    this.adapter = adapter;
    this.listener = listener;
  }

  @Override protected final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ride, parent, false);
    return new RideViewHolder(view);
  }

  @Override protected final boolean isForViewType(Object data, int position) {
    // The cast assumes data is the OrderItem list. An item with a null order is not claimed.
    return ((List<OrderItemAdapter.OrderItem>) data).get(position).order instanceof Ride;
  }

  @Override
  protected final void onBindViewHolder(Object data, int position, RecyclerView.ViewHolder holder) {
    List<OrderItemAdapter.OrderItem> items = (List<OrderItemAdapter.OrderItem>) data;
    RideViewHolder viewHolder = (RideViewHolder) holder;
    Ride ride = (Ride) items.get(position).order;
    // Concatenation with an empty string keeps setText from taking the count as a string resource
    // id.
    viewHolder.peoples.setText(ride.getPassengerCount() + "");
    if (ride.getPassenger() != null) {
      // Unlike the freight delegate, this shows the phone whole, not cut to its last four
      // characters.
      viewHolder.shortnum.setText(String.format("尾号%s", ride.getPassenger().getPhone()));
    } else {
      viewHolder.shortnum.setText("");
    }
    // getStatus must be non-null; only in_progress shows the boarded icon.
    if (ride.getStatus().equals("in_progress")) {//上车
      viewHolder.boardCarImageview.setVisibility(View.VISIBLE);
    } else {
      viewHolder.boardCarImageview.setVisibility(View.GONE);
    }
    if (items.get(position).selected) {
      viewHolder.selectedLayout.setVisibility(View.VISIBLE);
    } else {
      viewHolder.selectedLayout.setVisibility(View.INVISIBLE);
    }
  }

  class RideViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @BindView(R.id.avatar) ImageView avatar;
    @BindView(R.id.peoples) TextView peoples;
    @BindView(R.id.shortnum) TextView shortnum;
    @BindView(R.id.selected_layout) RelativeLayout selectedLayout;
    @BindView(R.id.board_car_imageview) ImageView boardCarImageview;

    public RideViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      itemView.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
      // listener is called without a null check, so it must be supplied to the constructor.
      listener.onOrderItemSelected(adapter.getItem(getAdapterPosition()));
    }
  }
}
