/*
 * Shows a list of rides, and the adapter itself tracks one selected position. A click stores the
 * row's position, tells the optional listener, and redraws all rows so the old overlay hides and
 * the new one shows. getItemViewType, onCreateViewHolder and onBindViewHolder must agree on the
 * type numbers, since the holder class is chosen by type and then cast back in the bind switch.
 * The list is stored by reference, so caller changes to it show only after a notify call.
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

import java.util.List;

/**
 * Shows rides with two layouts. A null entry in passengers gets view type 1 (item_ride,
 * PickPassengerViewHolder), which shows only the selection, and any other entry gets type 0
 * (item_freight, GoodsViewHolder).
 */
public final class PassengerInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Ride> passengers;
    OrderClickListener listener;
    /**
     * Starts at 0, so the first row shows as selected before any click; the two click handlers set
     * it.
     */
    int selectedPosition;

    public PassengerInfoAdapter(List<Ride> passengers) {
        this.passengers = passengers;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 0:
                GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
                Ride freight = passengers.get(position);
                // Here the ride is non-null, because getItemViewType sends null entries to type 1.
                // The passenger may still be null, and then the text is cleared so a recycled row
                // shows no stale phone. The phone is formatted whole, not cut to its last four
                // characters.
                if (freight.getPassenger() != null) {
                    goodsViewHolder.shortnum.setText(String.format("尾号%s", freight.getPassenger().getPhone()));
                } else {
                    goodsViewHolder.shortnum.setText("");
                }
                // getStatus must be non-null. in_progress shows the boarded icon, and any other
                // status hides it.
                if (freight.getStatus().equals("in_progress")) {
                    goodsViewHolder.boardCarImageview.setVisibility(View.VISIBLE);
                } else {
                    goodsViewHolder.boardCarImageview.setVisibility(View.GONE);
                }
                // Selection comes from selectedPosition rather than from the item, so after a
                // click notifyDataSetChanged is what moves the overlay.
                if (position == selectedPosition) {
                    goodsViewHolder.selectedLayout.setVisibility(View.VISIBLE);
                } else {
                    goodsViewHolder.selectedLayout.setVisibility(View.INVISIBLE);
                }
                break;
            case 1:
                PickPassengerViewHolder pickPassengerViewHolder = (PickPassengerViewHolder) holder;
                Ride passenger = passengers.get(position);
                // Type 1 holds the null entries, so there are no ride fields to show.
                if (passenger != null) {
                    // The count is concatenated with an empty string because setText with a bare
                    // int would treat it as a string resource id.
                    pickPassengerViewHolder.peoples.setText(passenger.getPassengerCount() + "");
                    if (passenger.getPassenger() != null) {
                        pickPassengerViewHolder.shortnum.setText(String.format("尾号%s", passenger.getPassenger().getPhone()));
                    }
                    if (passenger.getStatus().equals("in_progress")) {//上车
                        pickPassengerViewHolder.boardCarImageview.setVisibility(View.VISIBLE);
                    } else {
                        pickPassengerViewHolder.boardCarImageview.setVisibility(View.GONE);
                    }
                }
                if (position == selectedPosition) {
                    pickPassengerViewHolder.selectedLayout.setVisibility(View.VISIBLE);
                } else {
                    pickPassengerViewHolder.selectedLayout.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        Ride ride=passengers.get(position);
        // Type numbers: a null ride gives 1 and anything else gives 0. onCreateViewHolder treats
        // every type other than 1 as the goods layout.
        if(ride==null){
            return 1;
        }else {
            return 0;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ride, parent, false);
            holder = new PickPassengerViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_freight, parent, false);
            holder = new GoodsViewHolder(view);
        }
        return holder;
    }

    @Override
    public final int getItemCount() {
        return passengers.size();
    }
    class PickPassengerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(R.id.peoples)
        TextView peoples;
        @BindView(R.id.shortnum)
        TextView shortnum;
        @BindView(R.id.selected_layout)
        RelativeLayout selectedLayout;
        @BindView(R.id.board_car_imageview)
        ImageView boardCarImageview;

        public PickPassengerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is stored before the listener runs, so a listener that reads
            // selectedPosition already sees the new row.
            selectedPosition = getAdapterPosition();
            if (listener != null) {
                listener.onOrderClick(getAdapterPosition());
            }
            // Rebinding every row clears the old overlay and draws the new one, since the adapter
            // keeps no record of the previously selected row.
            notifyDataSetChanged();
        }
    }
    class GoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(R.id.shortnum)
        TextView shortnum;
        @BindView(R.id.selected_layout)
        RelativeLayout selectedLayout;
        @BindView(R.id.board_car_imageview)
        ImageView boardCarImageview;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Same steps as the passenger holder: store the position, notify the listener, then
            // rebind all rows.
            selectedPosition = getAdapterPosition();
            if (listener != null) {
                listener.onOrderClick(getAdapterPosition());
            }
            notifyDataSetChanged();
        }
    }

}
