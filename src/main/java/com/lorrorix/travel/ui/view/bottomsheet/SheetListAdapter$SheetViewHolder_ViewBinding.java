/*
 * Binds the view holder's itemText field to the sheet_item TextView under the given source view
 * and clears it on unbind. The constructor runs first, and unbind works only once: a second call
 * throws because target is already null.
 */
package com.lorrorix.travel.ui.view.bottomsheet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrorix.travel.driver.R;

public class SheetListAdapter$SheetViewHolder_ViewBinding<T extends SheetListAdapter.SheetViewHolder> implements Unbinder {
  protected T target;

  public SheetListAdapter$SheetViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemText = Utils.findRequiredViewAsType(source, R.id.sheet_item, "field 'itemText'", TextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemText = null;

    this.target = null;
  }
}
