/*
 * Lists freight orders as rows showing date, route, state and fee. The state is coloured grey when
 * it matches the literal 已完成 and in the primary colour otherwise. items is public and read
 * directly by getItemCount and onBindViewHolder, so code that changes it must also notify the
 * adapter. A row click passes only its adapter position to listener.
 */
package com.lorrorix.travel.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrorix.travel.data.model.Freight;
import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.util.DateFormatter;
import com.lorrorix.travel.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public final class  FreightOrderAdapter extends RecyclerView.Adapter {
  public List<Freight> items = new ArrayList<>();
  /**
   * Package-visible so it can be assigned from this package. While it is null, row clicks are
   * ignored.
   */
  OrderClickListener listener;

  @Override public final int getItemCount() {
    return items.size();
  }

  @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_travel_freight, parent, false);
    return new FreightOrderViewHolder(view);
  }

  @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    FreightOrderViewHolder viewHolder = (FreightOrderViewHolder) holder;
    Freight freight = items.get(position);
    // getOrderState must be non-null, because equals is called on it below.
    viewHolder.orderDate.setText(DateFormatter.format(freight.getOrderDate()));
    viewHolder.origin.setText(freight.getOrigin());
    viewHolder.destination.setText(freight.getDestination());
    viewHolder.orderState.setText(freight.getOrderState());
    // The fee is shown as String.valueOf renders it, with no currency sign added.
    viewHolder.transactionAmount.setText(String.valueOf(freight.getFee()));
    if (freight.getOrderState().equals("已完成")) {
      UiUtils.setTextColor(viewHolder.orderState,R.color.text_color_abaeb3);
    } else {
      UiUtils.setTextColor(viewHolder.orderState,R.color.colorPrimary);
    }
  }

  class FreightOrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @BindView(R.id.order_type) TextView orderType;
    @BindView(R.id.order_date) TextView orderDate;
    @BindView(R.id.order_state) TextView orderState;
    @BindView(R.id.origin) TextView origin;
    @BindView(R.id.destination) TextView destination;
    @BindView(R.id.transaction_amount) TextView transactionAmount;


    public FreightOrderViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      itemView.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
      if (listener != null) {
        // The listener receives the adapter position rather than the Freight, so it must index
        // items to find the order.
        listener.onOrderClick(getAdapterPosition());
      }
    }
  }
}
