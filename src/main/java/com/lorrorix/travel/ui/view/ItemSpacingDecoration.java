/*
 * Converts 4 density-independent pixels to pixels on each call, so density 2.5 gives 10, and pads
 * all four sides, leaving neighbouring cells twice that apart.
 */
package com.lorrorix.travel.ui.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A 4dp gap around each cell. */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = Math.round(4 * view.getResources().getDisplayMetrics().density);
        outRect.set(space, space, space, space);
    }
}
