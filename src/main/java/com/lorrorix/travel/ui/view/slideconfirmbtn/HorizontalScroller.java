/*
 * A frame layout that places each child one container width further right and lets the user drag
 * its content sideways. It takes over a gesture from its children once a move is more horizontal
 * than vertical and longer than half the system touch slop, and while handling touches it tells
 * its parent not to intercept. On release past the threshold fraction of the width it scrolls to
 * the width and notifies the confirm listener; otherwise, or on cancel, it scrolls back to zero.
 * lastTouchX is written by both touch paths, so the first drag step after interception measures
 * from the last intercepted point.
 */
package com.lorrorix.travel.ui.view.slideconfirmbtn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class HorizontalScroller extends FrameLayout {
  /**
   * drag threshold
   */
  private int touchSlop;
  /**
   * Coordinates of the previous event seen by onInterceptTouchEvent; each move is measured against
   * them.
   */
  private float lastInterceptX = 0;
  private float lastInterceptY = 0;
  /**
   * Previous x seen by either touch method; onTouchEvent turns the difference into a scroll step.
   */
  private float lastTouchX = 0;

  /**
   * percentage deciding whether to trigger confirm action, default value 0.8
   */
  private float swipeThreshold = 0.8f;
  private OnConfirmListener confirmListener;

  public HorizontalScroller(Context context) {
    super(context);
    init(context);
  }

  public HorizontalScroller(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public HorizontalScroller(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    //取半个touchslop
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() / 2;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    boolean intercepted = false;
    float ex = ev.getX();
    float ey = ev.getY();

    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        break;
      case MotionEvent.ACTION_UP:
        break;
      case MotionEvent.ACTION_MOVE:
        float dx = ex - lastInterceptX;
        float dy = ey - lastInterceptY;
        // Example with a halved slop of 8: dx 10 and dy 4 intercept, while dx 10 and dy 12, or dx
        // 6 and dy 1, leave the event to the child.
        if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > touchSlop) {
          intercepted = true;
        } else {
          intercepted = false;
        }
        break;
    }

    // Updating lastTouchX here lets the first move handled by onTouchEvent after interception take
    // a small step instead of jumping from a stale position.
    lastTouchX = ex;
    lastInterceptX = ex;
    lastInterceptY = ey;
    return intercepted;
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    if (changed) {
      int childCount = getChildCount();
      for (int i = 0; i < childCount; i++) {
        View child = getChildAt(i);
        // Child i starts at i times the container width, so only the first child shows at scroll
        // zero; e.g. width 300 puts child 1 at left 300, with its right edge shifted further by
        // the left padding.
        child.layout(getMeasuredWidth() * i, 0,
            child.getMeasuredWidth() + getMeasuredWidth() * i + getPaddingLeft(),
            child.getMeasuredHeight());
      }
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int childCount = getChildCount();
    for (int i = 0; i < childCount; i++) {
      measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
    }

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Re-measures with the new size as exact specs so the children are measured against it before
    // the next layout.
    measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    /**
     * disable this view's parent view touch event,
     * ensure {@link SlideConfirmButton} is consuming all touch event of {@link HorizontalScroller}
     */
    ViewParent parent = getParent();
    if (parent != null) {
      getParent().requestDisallowInterceptTouchEvent(true);
    }

    float ex = event.getX();

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        break;
      case MotionEvent.ACTION_MOVE: {
        float dx = ex - lastTouchX;
        // Keeps scrollX between minus the width and zero: dragging left past the start gives a
        // zero step, and a step past the far end is cut to land exactly on it. Example: width 500,
        // scrollX -450, dx 100 gives dx 50 and scrollX -500.
        if (getScrollX() - dx > 0) {
          dx = 0;
        } else if (dx - getScrollX() > getWidth()) {
          dx = getWidth() + getScrollX();
        }
        scrollBy((int) -dx, 0);
        break;
      }
      case MotionEvent.ACTION_UP:
        // Uses the finger's x, not the scroll distance: with width 500 and threshold 0.8,
        // releasing beyond x 400 confirms.
        if (ex > getWidth() * swipeThreshold) {
          scrollTo(getWidth(), 0);
          if (confirmListener != null) {
            confirmListener.onConfirm();
          }
        } else {
          scrollTo(0, 0);
        }
        break;
      case MotionEvent.ACTION_CANCEL:
        scrollTo(0, 0);
        break;
      default:
        break;
    }
    lastTouchX = ex;
    return super.onTouchEvent(event);
  }

  public void setOnConfirmListener(OnConfirmListener listener) {
    this.confirmListener = listener;
  }
}
