/*
 * A slide-to-confirm control that inflates its layout into itself, binds the label and the
 * HorizontalScroller, takes the label from the text attribute and registers itself as the
 * scroller's confirm listener. When the scroller reports a confirm, it calls the listener given by
 * setOnConfirmListener and then scrolls the scroller back to zero; with no listener set, the
 * scroller is left where the release put it.
 */
package com.lorrorix.travel.ui.view.slideconfirmbtn;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.util.UiUtils;

/**
 * 滑动确认按钮
 */

public class SlideConfirmButton extends FrameLayout implements OnConfirmListener {
  @BindView(R.id.slide_confirm_text)
  TextView confirmText;
  @BindView(R.id.slide_container)
  HorizontalScroller slideContainer;
  private OnConfirmListener confirmListener;
  private Context context;

  public SlideConfirmButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public SlideConfirmButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    this.context = context;
    // Binding must come first, since setText and setOnConfirmListener below use the bound views.
    ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.slide_confirm_btn_layout, this, true));
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlideConfirmButton);
    // A missing text attribute yields null, which setText ignores, so the layout's own text stays.
    setText(ta.getString(R.styleable.SlideConfirmButton_text));
    ta.recycle();
    slideContainer.setOnConfirmListener(this);
  }

  @Override
  public final void onConfirm() {
    if (confirmListener != null) {
      confirmListener.onConfirm();
      // Resets after the listener runs so the button can be slid again.
      slideContainer.scrollTo(0, 0);
    }
  }

  public void setBackgroundDrawable(@DrawableRes int drawableRes) {
    UiUtils.setBackgroundDrawable(drawableRes, slideContainer);
  }

  public void setOnConfirmListener(OnConfirmListener listener) {
    this.confirmListener = listener;
  }

  public void setText(String text) {
    if (text != null) {
      confirmText.setText(text);
    }
  }
}
