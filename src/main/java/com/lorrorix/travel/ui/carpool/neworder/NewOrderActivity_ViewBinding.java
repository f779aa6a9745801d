/*
 * Binds NewOrderActivity's six view fields to the views found under a root view, and clears those
 * fields again on unbind.
 */
package com.lorrorix.travel.ui.carpool.neworder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrorix.travel.driver.R;

public class NewOrderActivity_ViewBinding<T extends NewOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup finds a view by id under source and casts it to the declared type. A missing or
   * differently typed view fails with an exception that names the field, so the layout must hold
   * all six ids with matching widget types.
   */
  public NewOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.appointmentTimeTextview = Utils.findRequiredViewAsType(source, R.id.appointment_time_textview, "field 'appointmentTimeTextview'", TextView.class);
    target.totalNoTextView = Utils.findRequiredViewAsType(source, R.id.totalNoTextView, "field 'totalNoTextView'", TextView.class);
    target.originTextView = Utils.findRequiredViewAsType(source, R.id.originTextView, "field 'originTextView'", TextView.class);
    target.destTextView = Utils.findRequiredViewAsType(source, R.id.destTextView, "field 'destTextView'", TextView.class);
    target.totalFeeTextView = Utils.findRequiredViewAsType(source, R.id.totalFeeTextView, "field 'totalFeeTextView'", TextView.class);
    target.countDownButton = Utils.findRequiredViewAsType(source, R.id.countDownButton, "field 'countDownButton'", Button.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // unbind works only once, because target is cleared at the end and a second call finds it null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appointmentTimeTextview = null;
    target.totalNoTextView = null;
    target.originTextView = null;
    target.destTextView = null;
    target.totalFeeTextView = null;
    target.countDownButton = null;

    // Clearing target last releases the activity reference and also marks the binding as cleared
    // for the check above.
    this.target = null;
  }
}
