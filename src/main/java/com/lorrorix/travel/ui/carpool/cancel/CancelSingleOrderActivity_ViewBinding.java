/*
 * Binds a CancelSingleOrderActivity's reason selector and its cancel and reload buttons to views
 * found by id in the source view, throwing if any of them is missing or of the wrong type.
 */
package com.lorrorix.travel.ui.carpool.cancel;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.ui.view.SingleSelectListView;

public class CancelSingleOrderActivity_ViewBinding<T extends CancelSingleOrderActivity>
    implements Unbinder {

  protected T target;


  public CancelSingleOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.cancelReasonSelector = Utils.findRequiredViewAsType(source, R.id.cancel_reason_selector,
        "field 'cancelReasonSelector'", SingleSelectListView.class);
    target.cancelOrder =
        Utils.findRequiredViewAsType(source, R.id.cancel_order, "field 'cancelOrder'", Button.class);
    target.reloadBtn = Utils.findRequiredViewAsType(source, R.id.reload_btn, "field 'reloadBtn'",
        Button.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancelReasonSelector = null;
    target.cancelOrder = null;
    target.reloadBtn = null;

    this.target = null;
  }
}
