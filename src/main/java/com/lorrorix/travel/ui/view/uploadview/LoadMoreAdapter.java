/*
 * Wraps another adapter and appends one footer row after its rows. Every other position passes
 * straight through to the inner adapter's view types, holders and binding. The footer shows the
 * string resource held in footerText. setEnd and setLoadFailed change that resource, and the
 * observer on the inner adapter puts it back to loading.
 */
package com.lorrorix.travel.ui.view.uploadview;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrorix.travel.driver.R;

/**
 * Shows the inner adapter's rows and, below a non-empty list, a footer that tells whether more are
 * loading, the last load failed, or the end was reached. Any change of the inner rows (a new list or
 * a new page) sets the footer back to loading.
 */
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The footer's view type must differ from every type the inner adapter returns, since those
     * pass through unchanged.
     */
    private static final int FOOTER = -1;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> inner;
    private int footerText = R.string.load_more_loading;

    /**
     * The raw parameter accepts any inner adapter, and its holders are then handled as plain
     * ViewHolders.
     */
    @SuppressWarnings("unchecked")
    public LoadMoreAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
        // Only onChanged is overridden, so only notifyDataSetChanged on the inner adapter reaches
        // this wrapper. The item-range notifications fall to the observer's empty defaults.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                footerText = R.string.load_more_loading;
                // Rebinds every row, including the footer, which now reads loading.
                notifyDataSetChanged();
            }
        });
    }

    public void setEnd() {
        setFooter(R.string.load_more_end);
    }

    public void setLoadFailed() {
        setFooter(R.string.load_more_failed);
    }

    private void setFooter(int text) {
        footerText = text;
        // The footer sits at the position equal to the inner count; for example, 10 rows put it at
        // 10. With no rows there is no footer row to refresh.
        if (inner.getItemCount() > 0) notifyItemChanged(inner.getItemCount());
    }

    @Override
    public int getItemCount() {
        int count = inner.getItemCount();
        // An empty inner list shows nothing, not a lone footer; 10 rows give 11.
        return count == 0 ? 0 : count + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position equal to the inner count is the footer; every lower position is asked
        // of the inner adapter.
        return position == inner.getItemCount() ? FOOTER : inner.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != FOOTER) return inner.onCreateViewHolder(parent, viewType);
        TextView footer = new TextView(parent.getContext());
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setGravity(Gravity.CENTER);
        // Padding is given in raw pixels.
        footer.setPadding(0, 24, 0, 24);
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder's view is always the TextView built in onCreateViewHolder, so the cast
        // holds.
        if (position == inner.getItemCount()) ((TextView) holder.itemView).setText(footerText);
        else inner.onBindViewHolder(holder, position);
    }
}
