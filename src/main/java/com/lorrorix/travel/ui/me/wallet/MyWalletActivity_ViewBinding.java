/*
 * ButterKnife Unbinder for MyWalletActivity: the constructor looks up four views by id and stores
 * them in the activity's fields, failing if a view is missing or of the wrong type, and sends
 * clicks on the withdrawal description text to onClick. unbind nulls those fields, detaches the
 * click listener, and throws if it is called twice.
 */
package com.lorrorix.travel.ui.me.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrorix.travel.driver.R;

public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> implements Unbinder {
  protected T target;

  private View withdrawDescView;

  @UiThread
  public MyWalletActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.panelSettlement = Utils.findRequiredViewAsType(source, R.id.panel_settlement, "field 'panelSettlement'", RelativeLayout.class);
    // One lookup serves both the field and the click handler, so its description names both.
    view = Utils.findRequiredView(source, R.id.withdraw_desc_textview, "field 'withdrawDescTextview' and method 'onClick'");
    target.withdrawDescTextview = Utils.castView(view, R.id.withdraw_desc_textview, "field 'withdrawDescTextview'", TextView.class);
    // Kept so that unbind can remove the click listener.
    withdrawDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.blockedWithdrawTextview = Utils.findRequiredViewAsType(source, R.id.blocked_withdraw_textview, "field 'blockedWithdrawTextview'", TextView.class);
    target.balanceTextview = Utils.findRequiredViewAsType(source, R.id.balance_textview, "field 'balanceTextview'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.panelSettlement = null;
    target.withdrawDescTextview = null;
    target.blockedWithdrawTextview = null;
    target.balanceTextview = null;

    withdrawDescView.setOnClickListener(null);
    withdrawDescView = null;

    this.target = null;
  }
}
