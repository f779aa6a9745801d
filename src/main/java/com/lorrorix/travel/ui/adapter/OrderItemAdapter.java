/*
 * Lists OrderItems in a RecyclerView and hands the creation and binding of each row to one of two
 * delegates, chosen per position. getItemViewType asks the ride delegate whether the item is its
 * kind. The resulting RIDE or FREIGHT code then routes onCreateViewHolder and onBindViewHolder.
 * Both delegates share this adapter and the selection listener.
 */
package com.lorrorix.travel.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorrorix.travel.data.model.Order;

import java.util.ArrayList;
import java.util.List;

/** The served orders as cells: rides through RideAdapterDelegate, freights through FreightAdapterDelegate. */
public class OrderItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int RIDE = 0;
    private static final int FREIGHT = 1;

    /**
     * Callers replace or change this list directly and must notify the adapter themselves, because
     * nothing here does.
     */
    public List<OrderItem> items = new ArrayList<>();
    private final RideAdapterDelegate rideDelegate;
    private final FreightAdapterDelegate freightDelegate;

    public OrderItemAdapter(OnOrderItemSelectedListener listener) {
        rideDelegate = new RideAdapterDelegate(this, listener);
        freightDelegate = new FreightAdapterDelegate(this, listener);
    }

    public OrderItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Anything the ride delegate declines is treated as a freight; there is no third kind.
        return rideDelegate.isForViewType(items, position) ? RIDE : FREIGHT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == RIDE) return rideDelegate.onCreateViewHolder(parent);
        return freightDelegate.onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Routing by the holder's own view type keeps each holder with the delegate that created
        // it.
        if (holder.getItemViewType() == RIDE) rideDelegate.onBindViewHolder(items, position, holder);
        else freightDelegate.onBindViewHolder(items, position, holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class OrderItem {
        public final Order order;
        /**
         * Whether the row shows as picked. OrderItem is immutable, so changing the selection means
         * replacing the item.
         */
        public final boolean selected;

        public OrderItem(Order order, boolean selected) {
            this.order = order;
            this.selected = selected;
        }
    }
}
