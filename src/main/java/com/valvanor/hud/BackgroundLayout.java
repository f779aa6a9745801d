/*
 * A LinearLayout that paints its own background as a rounded rectangle built from a stored colour
 * and corner radius. Each setter changes one of the two and rebuilds the drawable from both, so
 * neither change loses the other. The layout also grows its measured width to at least its height,
 * so it is never narrower than it is tall.
 */
package com.valvanor.hud;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

class BackgroundLayout extends LinearLayout {

    private float cornerRadius;
    private int color;

    public BackgroundLayout(Context context) {
        super(context);
        initBackground();
    }

    public BackgroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initBackground();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public BackgroundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initBackground();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        // After normal measuring, only the width is raised. For example, 80×120 becomes 120×120,
        // while 150×120 stays as it is.
        if (measuredWidth < measuredHeight) {
            setMeasuredDimension(getMeasuredHeight(), measuredHeight);
        }
    }

    private void initBackground() {
        // cornerRadius is still 0 here, so corners stay square until setCornerRadius runs.
        // The default colour is stored so that a later setCornerRadius keeps it.
        color = getContext().getResources().getColor(R.color.kprogresshud_default_color);
        applyBackground(color, cornerRadius);
    }

    private void applyBackground(int color, float cornerRadius) {
        // A fresh drawable is built on every call instead of changing the one already attached.
        GradientDrawable shape = new GradientDrawable();

        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(color);
        shape.setCornerRadius(cornerRadius);

        // setBackground exists only from API 16, so older systems use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            this.setBackground(shape);
        else
            this.setBackgroundDrawable(shape);
    }

    public final void setCornerRadius(float radius) {
        // The radius arrives in dp and is stored in pixels, and setColor reuses that pixel value.
        this.cornerRadius = DensityUtil.dpToPx(radius, getContext());

        applyBackground(color, cornerRadius);
    }

    public final void setColor(int color) {
        // The colour is stored so that a later setCornerRadius redraws with it.
        this.color = color;

        applyBackground(color, cornerRadius);
    }
}
