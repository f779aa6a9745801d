/*
 * Wires clicks on the call_service view to JoinUsActivity.onClick through a debouncing listener
 * and removes that listener on unbind. It sets no fields of the activity, and a second unbind
 * throws IllegalStateException.
 */
package com.lorrorix.travel.ui.user.join;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrorix.travel.driver.R;

public class JoinUsActivity_ViewBinding<T extends JoinUsActivity> implements Unbinder {
  protected T target;

  private View viewCallService;

  public JoinUsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Only the view is kept, in viewCallService, so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.call_service, "method 'onClick'");
    viewCallService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewCallService.setOnClickListener(null);
    viewCallService = null;

    this.target = null;
  }
}
