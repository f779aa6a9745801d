/*
 * Binds GuideActivity's two instruction panels to its fields by id and clears them again in
 * unbind. Neither panel has a click listener, so only the target itself needs to be kept.
 */
package com.lorrorix.travel.ui.carpool.guide;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrorix.travel.driver.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  public GuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the layout lacks the id or the view
    // is not a LinearLayout.
    target.guide1Panel = Utils.findRequiredViewAsType(source, R.id.guide1_panel, "field 'guide1Panel'", LinearLayout.class);
    target.guide2Panel = Utils.findRequiredViewAsType(source, R.id.guide2_panel, "field 'guide2Panel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guide1Panel = null;
    target.guide2Panel = null;

    this.target = null;
  }
}
