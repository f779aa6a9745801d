/*
 * Sets the button's confirmText and slideContainer from the views with matching ids under source,
 * failing if either is missing or has the wrong type, and nulls both on unbind. A second unbind
 * throws because target has already been cleared.
 */
package com.lorrorix.travel.ui.view.slideconfirmbtn;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrorix.travel.driver.R;

public class SlideConfirmButton_ViewBinding<T extends SlideConfirmButton> implements Unbinder {
  protected T target;

  public SlideConfirmButton_ViewBinding(T target, View source) {
    this.target = target;

    target.confirmText = Utils.findRequiredViewAsType(source, R.id.slide_confirm_text, "field 'confirmText'", TextView.class);
    target.slideContainer = Utils.findRequiredViewAsType(source, R.id.slide_container, "field 'slideContainer'", HorizontalScroller.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.confirmText = null;
    target.slideContainer = null;

    this.target = null;
  }
}
