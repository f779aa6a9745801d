/*
 * Handles each loadMore result by appending the freights to the activity's order adapter and
 * redrawing, or, for an empty page, telling the load-more adapter that no more pages follow.
 */
package com.lorrorix.travel.ui.me.freight;

import com.lorrorix.travel.data.model.Freight;

import java.util.List;

import io.reactivex.functions.Consumer;

/** Adds a further page of freights; an empty page marks the end of the list. */
class FreightPageConsumer implements Consumer<List<Freight>> {
    private final FreightOrderActivity activity;

    FreightPageConsumer(FreightOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<Freight> freights) {
        // An empty page is the only end signal checked here; any nonempty page is appended,
        // however short.
        if (freights.isEmpty()) {
            activity.loadMoreAdapter.setEnd();
        } else {
            activity.orderAdapter.items.addAll(freights);
            activity.orderAdapter.notifyDataSetChanged();
        }
    }
}
