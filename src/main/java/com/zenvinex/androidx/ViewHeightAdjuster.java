/*
 * On each global layout pass, sets a view's height to the bottom of the window's visible display
 * frame, writing it only when that bottom has changed.
 */
package com.zenvinex.androidx;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class ViewHeightAdjuster implements ViewTreeObserver.OnGlobalLayoutListener {
    private final int originalHeight;
    private View view;
    private int lastBottom;

    /**
     * The view must already have layout params, or reading their height throws a
     * NullPointerException.
     */
    public ViewHeightAdjuster(View view) {
        this.view = view;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        originalHeight = params.height;
    }

    private void adjustHeight() {
        int bottom = computeVisibleBottom(view);
        // lastBottom starts at 0, so the first pass applies any nonzero bottom; skipping an
        // unchanged bottom lets the layout pass started by requestLayout finish without another
        // resize.
        if (bottom != lastBottom) {
            view.getLayoutParams().height = bottom;
            view.requestLayout();
            lastBottom = bottom;
        }
    }

    public int getOriginalHeight() {
        return originalHeight;
    }

    @Override
    public void onGlobalLayout() {
        adjustHeight();
    }

    private int computeVisibleBottom(View view) {
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }
}
