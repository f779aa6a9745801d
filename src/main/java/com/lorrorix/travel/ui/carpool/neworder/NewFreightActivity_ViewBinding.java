/*
 * Binds NewFreightActivity's four view fields to the views found under a root view, and clears
 * those fields again on unbind.
 */
package com.lorrorix.travel.ui.carpool.neworder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrorix.travel.driver.R;

public class NewFreightActivity_ViewBinding<T extends NewFreightActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup finds a view by id under source and casts it. A missing or differently typed view
   * fails with an exception naming the field, so the layout must contain all four ids.
   */
  public NewFreightActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.originTextView = Utils.findRequiredViewAsType(source, R.id.originTextView, "field 'originTextView'", TextView.class);
    target.destTextView = Utils.findRequiredViewAsType(source, R.id.destTextView, "field 'destTextView'", TextView.class);
    target.totalFeeTextView = Utils.findRequiredViewAsType(source, R.id.totalFeeTextView, "field 'totalFeeTextView'", TextView.class);
    target.countDownButton = Utils.findRequiredViewAsType(source, R.id.countDownButton, "field 'countDownButton'", Button.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // unbind works only once, because clearing target makes any second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.originTextView = null;
    target.destTextView = null;
    target.totalFeeTextView = null;
    target.countDownButton = null;

    this.target = null;
  }
}
