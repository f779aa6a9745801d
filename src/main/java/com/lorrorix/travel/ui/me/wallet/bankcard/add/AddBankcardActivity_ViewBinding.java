/*
 * Binds AddBankcardActivity's five view fields and releases them. The constructor resolves each id
 * with findRequiredViewAsType, which fails fast if a view is missing or is of another type. unbind
 * sets those fields and the held target to null, so calling it twice throws IllegalStateException.
 */
package com.lorrorix.travel.ui.me.wallet.bankcard.add;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrorix.travel.driver.R;

/**
 * 添加银行卡
 */

public class AddBankcardActivity_ViewBinding<T extends AddBankcardActivity> implements Unbinder {
  protected T target;

  public AddBankcardActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.bankcardTextView = Utils.findRequiredViewAsType(source, R.id.bankcardTextView, "field 'bankcardTextView'", TextView.class);
    target.bankcardNumEditText = Utils.findRequiredViewAsType(source, R.id.bankcardNumEditText, "field 'bankcardNumEditText'", EditText.class);
    target.panelBankcardNo = Utils.findRequiredViewAsType(source, R.id.panel_bankcard_no, "field 'panelBankcardNo'", LinearLayout.class);
    target.addCardButton = Utils.findRequiredViewAsType(source, R.id.addCardButton, "field 'addCardButton'", Button.class);
    target.ownerTextView = Utils.findRequiredViewAsType(source, R.id.ownerTextView, "field 'ownerTextView'", TextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A null target marks bindings that an earlier unbind already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bankcardTextView = null;
    target.bankcardNumEditText = null;
    target.panelBankcardNo = null;
    target.addCardButton = null;
    target.ownerTextView = null;

    // The target is dropped last, which lets the null check above detect a repeated call.
    this.target = null;
  }
}
