/*
 * Binds BankcardMorePopupWindow's three buttons to a content view in the form Butter Knife
 * generates. It sets each button's field on the target and gives it a debouncing listener that
 * calls onClick with the tapped view. unbind nulls the fields, detaches the listeners and can be
 * called once.
 */
package com.lorrorix.travel.ui.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrorix.travel.driver.R;

public class BankcardMorePopupWindow_ViewBinding<T extends BankcardMorePopupWindow> implements Unbinder {
  protected T target;

  /**
   * These views are kept only so unbind can detach their listeners after the target's fields are
   * cleared.
   */
  private View viewSetDefaultBtn;

  private View viewDeleteBankcardBtn;

  private View viewCancelBtn;

  /**
   * Each lookup throws if its id is absent or the view is not a Button, and the error message
   * names the field.
   */
  public BankcardMorePopupWindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.set_default_btn, "field 'setDefaultBtn' and method 'onClick'");
    target.setDefaultBtn = Utils.castView(view, R.id.set_default_btn, "field 'setDefaultBtn'", Button.class);
    viewSetDefaultBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_bankcard_btn, "field 'deleteBankcardBtn' and method 'onClick'");
    target.deleteBankcardBtn = Utils.castView(view, R.id.delete_bankcard_btn, "field 'deleteBankcardBtn'", Button.class);
    viewDeleteBankcardBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onClick'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
    viewCancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setDefaultBtn = null;
    target.deleteBankcardBtn = null;
    target.cancelBtn = null;

    // The listeners are removed so that no tap reaches the popup once its fields are null.
    viewSetDefaultBtn.setOnClickListener(null);
    viewSetDefaultBtn = null;
    viewDeleteBankcardBtn.setOnClickListener(null);
    viewDeleteBankcardBtn = null;
    viewCancelBtn.setOnClickListener(null);
    viewCancelBtn = null;

    this.target = null;
  }
}
