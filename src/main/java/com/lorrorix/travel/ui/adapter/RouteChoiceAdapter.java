/*
 * Shows each Route's origin and destination names from the public routes list. The ViewHolder's
 * click handler passes the tapped adapter position to onItemClickListener, and the caller maps it
 * back to routes.
 */
package com.lorrorix.travel.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrorix.travel.data.model.Route;
import com.lorrorix.travel.driver.R;

import java.util.ArrayList;
import java.util.List;

/** Rows of routes to choose from: origin and destination; a tap reports the row's position. */
public class RouteChoiceAdapter extends RecyclerView.Adapter<RouteChoiceAdapter.ViewHolder> {

    /**
     * Callers change this list directly and then notify the adapter, because nothing here does.
     */
    public List<Route> routes = new ArrayList<>();
    /**
     * Must be set before any row can be tapped, since the click handler calls it without a check.
     */
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Route route = routes.get(position);
        // Each Route needs a non-null origin and destination here.
        holder.origin.setText(route.getOrigin().getName());
        holder.destination.setText(route.getDestination().getName());
    }

    @Override
    public int getItemCount() {
        return routes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.origin) TextView origin;
        @BindView(R.id.destination) TextView destination;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row was removed
            // before layout caught up, so the listener can receive -1.
            itemView.setOnClickListener(v -> onItemClickListener.onItemClick(getAdapterPosition()));
        }
    }
}
