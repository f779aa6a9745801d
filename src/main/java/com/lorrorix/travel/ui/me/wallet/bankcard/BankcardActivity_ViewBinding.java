/*
 * Binds BankcardActivity's four view fields from a source view and releases them again. The
 * constructor resolves each id with findRequiredViewAsType, which fails if a view is missing or
 * has another type. unbind nulls the same fields and the held target, so a second call throws.
 */
package com.lorrorix.travel.ui.me.wallet.bankcard;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrorix.travel.driver.R;

public class BankcardActivity_ViewBinding<T extends BankcardActivity> implements Unbinder {
  protected T target;

  public BankcardActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.bankcardNotePanel = Utils.findRequiredViewAsType(source, R.id.bankcard_note_panel, "field 'bankcardNotePanel'", LinearLayout.class);
    target.ownerTextView = Utils.findRequiredViewAsType(source, R.id.ownerTextView, "field 'ownerTextView'", TextView.class);
    target.panelBankcard = Utils.findRequiredViewAsType(source, R.id.panel_bankcard, "field 'panelBankcard'", LinearLayout.class);
    target.bankcardInfo = Utils.findRequiredViewAsType(source, R.id.bankcardInfo, "field 'bankcardInfo'", EditText.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A null target means an earlier unbind already released everything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bankcardNotePanel = null;
    target.ownerTextView = null;
    target.panelBankcard = null;
    target.bankcardInfo = null;

    this.target = null;
  }
}
