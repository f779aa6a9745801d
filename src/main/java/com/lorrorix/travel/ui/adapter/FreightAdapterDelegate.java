/*
 * Renders the Freight rows of the shared order list. isForViewType claims a position,
 * onCreateViewHolder inflates the freight layout, and onBindViewHolder fills the phone tail, the
 * payer badge and the selection overlay from the OrderItem at that position. A click on a row
 * passes the adapter's item at the row's current position to the selection listener. The delegate
 * keeps no selection state of its own; it reads the selected flag of each item.
 */
package com.lorrorix.travel.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrorix.travel.data.model.Freight;
import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.util.adapter.AdapterDelegate;

import java.util.List;

public final class FreightAdapterDelegate extends AdapterDelegate {

  /**
   * Both are set once by the constructor. adapter is read only to look up the clicked item, and
   * listener must be non-null because onClick calls it without a check.
   */
  OrderItemAdapter adapter;
  OnOrderItemSelectedListener listener;

  public FreightAdapterDelegate(OrderItemAdapter adapter, OnOrderItemSelectedListener listener) {
    this.adapter = adapter;
    this.listener = listener;
  }

  @Override protected final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_freight, parent, false);
    return new FreightViewHolder(view);
  }

  @Override protected final boolean isForViewType(Object data, int position) {
    // data must be a List of OrderItem, or the unchecked cast fails at runtime. The test is on the
    // wrapped order, so an item with a null order is not claimed.
    return ((List<OrderItemAdapter.OrderItem>) data).get(position).order instanceof Freight;
  }

  @Override
  protected final void onBindViewHolder(Object data, int position, RecyclerView.ViewHolder holder) {
    List<OrderItemAdapter.OrderItem> items = (List<OrderItemAdapter.OrderItem>) data;
    FreightViewHolder viewHolder = (FreightViewHolder) holder;
    Freight freight = (Freight) items.get(position).order;
    // Shows only the last four characters of the phone, e.g. "13812345678" becomes "5678". A phone
    // of four or fewer characters is shown whole. Without a driver the text is cleared, since a
    // recycled row may still show the previous order's digits.
    if (freight.getDriver() != null) {
      String shortNum = freight.getPhone().length() > 4 ? freight.getPhone()
          .substring(freight.getPhone().length() - 4, freight.getPhone().length()) : freight.getPhone();
      viewHolder.shortnum.setText(String.format("尾号%s", shortNum));
    } else {
      viewHolder.shortnum.setText("");
    }
    // Payer picks one badge: sender shows the prepaid icon, consignee the collect icon, and any
    // other value, null included, hides both. Each branch sets both views because rows are
    // recycled.
    if (TextUtils.equals("sender", freight.getPayer())) {
      viewHolder.prepaidImageview.setVisibility(View.VISIBLE);
      viewHolder.collectImageview.setVisibility(View.GONE);
    }else if(TextUtils.equals("consignee", freight.getPayer())){
      viewHolder.collectImageview.setVisibility(View.VISIBLE);
      viewHolder.prepaidImageview.setVisibility(View.GONE);
    }else {
      viewHolder.prepaidImageview.setVisibility(View.GONE);
      viewHolder.collectImageview.setVisibility(View.GONE);
    }
    if (items.get(position).selected) {
      viewHolder.selectedLayout.setVisibility(View.VISIBLE);
    } else {
      viewHolder.selectedLayout.setVisibility(View.INVISIBLE);
    }
  }

  class FreightViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @BindView(R.id.avatar) ImageView avatar;
    @BindView(R.id.shortnum) TextView shortnum;
    @BindView(R.id.selected_layout) RelativeLayout selectedLayout;
    @BindView(R.id.collect_imageview) ImageView collectImageview;
    @BindView(R.id.prepaid_imageview) ImageView prepaidImageview;

    public FreightViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      itemView.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
      listener.onOrderItemSelected(adapter.getItem(getAdapterPosition()));
    }
  }
}
