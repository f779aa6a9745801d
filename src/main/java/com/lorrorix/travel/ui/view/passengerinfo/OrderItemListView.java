/*
 * Shows order items in a four-column grid with spacing between cells.
 * setOnOrderItemSelectedListener creates the adapter, so it must be called before setItems; until
 * then setItems drops the list without effect.
 */
package com.lorrorix.travel.ui.view.passengerinfo;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.lorrorix.travel.ui.adapter.OrderItemAdapter;
import com.lorrorix.travel.ui.adapter.OrderItemAdapter.OrderItem;
import com.lorrorix.travel.ui.adapter.OrderItemComparator;
import com.lorrorix.travel.ui.adapter.OnOrderItemSelectedListener;
import com.lorrorix.travel.ui.view.ItemSpacingDecoration;

import java.util.Collections;
import java.util.List;

/**
 * {@link RecyclerView} for passenger info order items
 */

public class OrderItemListView extends RecyclerView {
  private OrderItemAdapter adapter;

  public OrderItemListView(Context context) {
    super(context);
    init(context);
  }

  public OrderItemListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public OrderItemListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  private void init(Context context) {
    setLayoutManager(new GridLayoutManager(context, 4));
    addItemDecoration(new ItemSpacingDecoration());
  }

  public void setItems(List<OrderItem> items) {
    if (adapter != null) {
      adapter.items = items;
      // The adapter holds the caller's own list, so the sort reorders that list in place and the
      // caller sees the new order too; a null list makes the sort throw.
      Collections.sort(adapter.items, OrderItemComparator.create());
      adapter.notifyDataSetChanged();
    }
  }

  public void setOnOrderItemSelectedListener(OnOrderItemSelectedListener onOrderItemSelectedListener) {
    // Each call builds a new adapter, so items given to the former adapter are not carried over
    // until setItems runs again.
    adapter = new OrderItemAdapter(onOrderItemSelectedListener);
    setAdapter(adapter);
  }
}
