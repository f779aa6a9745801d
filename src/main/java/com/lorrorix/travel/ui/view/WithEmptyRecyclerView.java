/*
 * A RecyclerView that trades visibility with an optional empty view, taken from the empty_view
 * attribute or setEmptyView. One shared observer follows whichever adapter is set. It rechecks the
 * item count on full changes, inserts and removals. With zero items the empty view shows and the
 * list hides; otherwise the list shows and the empty view hides.
 */
package com.lorrorix.travel.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.lorrorix.travel.driver.R;

/**
 * A RecyclerView which display a specify view when the item count is zero or replace it when the data fetched.
 */
public class WithEmptyRecyclerView extends RecyclerView {

    /**
     * While this is null, the observer leaves all visibility untouched.
     */
    private View emptyView;

    /**
     * A single observer instance serves every adapter, so setAdapter must unregister it from the
     * old adapter before registering it on the new one.
     */
    private final AdapterDataObserver adapterDataObserver = new AdapterDataObserver() {
        @Override
        public final void onChanged() {
            boolean showEmpty;
            // With no empty view or no adapter, it returns before changing anything.
            if (emptyView == null || getAdapter() == null)
            {
                return;
            } else
            {
                // A count of 0 gives VISIBLE for the empty view and GONE for the list. A count of
                // 3 gives the reverse.
                showEmpty = (getAdapter().getItemCount() == 0);
            }

            emptyView.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
            setVisibility(showEmpty ? View.GONE : View.VISIBLE);
        }

        // Rows added or taken away can change whether the list is empty, too.
        @Override
        public final void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public final void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    };

    public WithEmptyRecyclerView(Context context) {
        super(context);
        // A null AttributeSet yields only default values, so no empty view is inflated here.
        loadEmptyView(context, null);
    }

    public WithEmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadEmptyView(context, attrs);
    }

    public WithEmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadEmptyView(context, attrs);
    }

    private void loadEmptyView(Context context, AttributeSet attrs) {
        // 寻找empty_view属性对应的view
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WithEmptyRecyclerView);
        // -1 is what comes back when the attribute is missing, and then emptyView stays null.
        int emptyViewId = array.getResourceId(R.styleable.WithEmptyRecyclerView_empty_view, -1);
        if (emptyViewId != -1) {
            // Passing false inflates with this view's layout parameters but does not add the
            // result as a child.
            emptyView = LayoutInflater.from(context).inflate(emptyViewId, this, false);
        }
        // The TypedArray is recycled only after the id has been read from it.
        array.recycle();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            // Once unregistered, the old adapter's changes no longer toggle these views.
            oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            // Visibility follows the new adapter at once, and then its notifications.
            adapter.registerAdapterDataObserver(adapterDataObserver);
            adapterDataObserver.onChanged();
        }
    }

    public void setEmptyView(View view) {
        // Setting a view here does not refresh visibility. That waits for the next adapter
        // notification or setAdapter call.
        emptyView = view;
    }
}
