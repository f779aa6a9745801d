/*
 * Assigns ReassignActivity's reassign button, reason selector and reload button from the layout,
 * and throws if an id is missing or has the wrong type.
 */
package com.lorrorix.travel.ui.carpool.reassign;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.ui.view.SingleSelectListView;

public class ReassignActivity_ViewBinding<T extends ReassignActivity> implements Unbinder {
  protected T target;

  public ReassignActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.reassignBtn = Utils.findRequiredViewAsType(source, R.id.reassign_btn, "field 'reassignBtn'", Button.class);
    target.reassignReasonSelector = Utils.findRequiredViewAsType(source, R.id.reassign_reason_selector, "field 'reassignReasonSelector'", SingleSelectListView.class);
    target.reloadBtn = Utils.findRequiredViewAsType(source, R.id.reload_btn, "field 'reloadBtn'", Button.class);
  }

  /**
   * Nulls the three view fields and drops the target; a second call throws because target is
   * already null.
   */
  @Override public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.reassignBtn = null;
    target.reassignReasonSelector = null;
    target.reloadBtn = null;

    this.target = null;
  }
}
