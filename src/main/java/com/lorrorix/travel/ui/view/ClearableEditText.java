/*
 * EditText that shows a clear icon in the right compound drawable slot while it has focus and
 * holds text, and empties itself when a touch is released over that icon. The focus and text
 * callbacks both recompute whether the icon shows. The touch handler reads the icon back from the
 * compound drawables to hit-test it.
 */
package com.lorrorix.travel.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lorrorix.travel.driver.R;

public class ClearableEditText extends AppCompatEditText {
  private Drawable clearIcon;

  public ClearableEditText(Context context) {
    super(context);
    loadClearIcon();
  }

  public ClearableEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    loadClearIcon();
  }

  public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    loadClearIcon();
  }

  /**
   * Each constructor loads the icon once. setCompoundDrawablesWithIntrinsicBounds later gives it
   * bounds equal to its intrinsic size, and the touch test measures it from those bounds.
   */
  private void loadClearIcon() {
    clearIcon = getResources().getDrawable(R.drawable.ic_delete);
  }

  /**
   * Slots 0, 1 and 3 (left, top and bottom) are passed back unchanged, and only the right slot,
   * index 2, is swapped.
   */
  private void setClearIconVisible(boolean visible) {
    setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0],
      getCompoundDrawables()[1], visible ? clearIcon : null,
      getCompoundDrawables()[3]);
  }

  @Override protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
    super.onFocusChanged(focused, direction, previouslyFocusedRect);
    setClearIconVisible(focused && length() > 0);
  }

  @Override protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
    super.onTextChanged(text, start, lengthBefore, lengthAfter);
    // Clearing through the icon also reaches this point with length 0, which hides the icon.
    setClearIconVisible(hasFocus() && text.length() > 0);
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_UP: {
        // clear the text when the touch ends on the right-hand clear icon
        Drawable icon = getCompoundDrawables()[2];
        // The hit band runs leftward from the inner edge of the right padding by the icon's width.
        // For example, with width 400, padding 16 and an icon 48 wide, x from 336 to 384 clears
        // the text. While the icon is hidden it is null, so no band exists.
        if (icon != null && event.getX() <= (getWidth() - getPaddingRight()) && event.getX() >= (getWidth() - getPaddingRight() - icon.getBounds().width())) {
          setText("");
          return super.onTouchEvent(event);
        }
      }
      break;
      default:
        break;
    }
    return super.onTouchEvent(event);
  }
}
