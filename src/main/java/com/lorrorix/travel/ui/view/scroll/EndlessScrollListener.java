/*
 * Watches a RecyclerView with a linear layout and calls onLoadMore when the last visible row comes
 * within two rows of the end. It then waits for the item count to change before asking again.
 */
package com.lorrorix.travel.ui.view.scroll;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page (1 is the first) when the list is scrolled near its end. A page that adds
 * no rows stops further asks; a list that shrinks (a refresh) starts over from page 1.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    /**
     * With 20 rows, a last visible position of 18 gives 18 + 2 >= 20, which triggers a load.
     */
    private static final int VISIBLE_THRESHOLD = 2;
    private final LinearLayoutManager layoutManager;
    private int page = 1;
    private int previousCount;
    /**
     * Set when a page is asked for; cleared when the count grows or shrinks.
     */
    private boolean loading;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void onLoadMore(int page);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int count = layoutManager.getItemCount();
        // A shrink resets both fields, so the next scroll near the end asks for page 2 again.
        if (count < previousCount) {
            page = 1;
            loading = false;
        } else if (loading && count > previousCount) {
            loading = false;
        }
        previousCount = count;
        // count > 0 keeps an empty list, before any rows arrive, from asking.
        if (!loading && count > 0 && layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= count) {
            loading = true;
            // Pre-increment: the first ask passes 2, because page 1 is the initial load.
            onLoadMore(++page);
        }
    }
}
