/*
 * Draws a twelve-spoke loading spinner and turns it one spoke at a time. A ValueAnimator loops an
 * integer from 0 to 11 every second. Each update stores that integer in step and invalidates the
 * view, and onDraw then rotates the spokes by step times 30 degrees. The animation runs while the
 * view is attached and visible, and is cancelled when the view is detached or hidden. The view
 * measures itself only from setSize, so it is zero by zero until that is called.
 */
package com.velrezo.hud;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class SpinnerView extends View {

    /**
     * Null while stopped; start builds it lazily, and stop cancels it and drops it so the next
     * start builds a fresh one.
     */
    private ValueAnimator animator;
    /**
     * Current spoke index from 0 to 11; onDraw turns it into degrees, e.g. step 4 gives 120
     * degrees, so one loop is a full turn.
     */
    private int step = 0;
    /**
     * Kept in a field so the same listener instance can be added in start and removed in stop.
     */
    private ValueAnimator.AnimatorUpdateListener updateListener = animation -> { step = (int) animation.getAnimatedValue(); invalidate(); };
    private int color = Color.WHITE;
    private Paint paint;
    /**
     * Side length in pixels for both measuring and spoke geometry; it stays 0 until setSize is
     * called.
     */
    private int size;

    public SpinnerView(Context context) {
        this(context, null);
    }
    public SpinnerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public SpinnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint= new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Safe to call repeatedly, because after the first call animator is null and the block is
     * skipped.
     */
    public void stop() {
        if (animator != null) {
            animator.removeUpdateListener(updateListener);
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rotate and translate calls in drawSpokes change the canvas matrix, and restoring to
        // this count undoes them after the spokes are drawn.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        drawSpokes(canvas, step * 30);
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored, so the view is always size by size.
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any state other than VISIBLE, i.e. INVISIBLE or GONE, stops the animation.
        if (visibility == View.VISIBLE) {
            start();
        } else {
            stop();
        }
    }

    public void setColor(int color) {
        this.color = color;
        this.paint.setColor(this.color);
        invalidate();
    }

    public void setSize(int size) {
        this.size = size;
        requestLayout();
    }

    public void start() {
        if (animator == null) {
            animator = ValueAnimator.ofInt(0, 11);
            animator.addUpdateListener(updateListener);
            animator.setDuration(1000);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        } else {
            // Restarts an existing animator only if it is not already running, so repeated attach
            // and visibility callbacks do not restart the cycle.
            if (!animator.isStarted()) {
                animator.start();
            }
        }
    }

    /**
     * Stroke width is size/12 and spoke length is size/6; e.g. size 120 gives 10 and 20. The
     * canvas is first turned about the centre by rotation, and its origin is moved to the centre.
     */
    private void drawSpokes(Canvas canvas, int rotation) {
        int height = size / 12;
        int width = size / 6;
        paint.setStrokeWidth(height);
        canvas.rotate(rotation, size / 2, size / 2);
        canvas.translate(size / 2, size / 2);
        for (int i = 0; i < 12; i++) {
            canvas.rotate(30);
            // Alpha grows from 255*1/12 to full for the last spoke; e.g. i=0 gives 21 and i=11
            // gives 255, which draws the fading tail. The alpha of a colour set by setColor is
            // overwritten here.
            paint.setAlpha((int) (255 * (float) (i + 1) / 12));
            // Moves out toward the edge, stopping half a stroke short so the round cap stays
            // inside the view; e.g. size 120 moves by -55.
            canvas.translate(0, - size / 2 + height / 2);
            canvas.drawLine(0, 0, 0, width, paint);
            // Returns to the centre so that the next 30-degree rotate pivots around the middle.
            canvas.translate(0, size / 2 - height / 2);
        }
    }
}
