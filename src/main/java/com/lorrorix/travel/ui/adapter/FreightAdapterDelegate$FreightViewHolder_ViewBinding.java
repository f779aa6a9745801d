/*
 * Wires the five view fields of a freight row holder to views found in the row by id. On unbind it
 * clears them again so the holder no longer keeps the views.
 */
package com.lorrorix.travel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrorix.travel.driver.R;

public class FreightAdapterDelegate$FreightViewHolder_ViewBinding<T extends FreightAdapterDelegate.FreightViewHolder> implements Unbinder {
  protected T target;

  public FreightAdapterDelegate$FreightViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // and the quoted field name appears in that error.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.shortnum = Utils.findRequiredViewAsType(source, R.id.shortnum, "field 'shortnum'", TextView.class);
    target.selectedLayout = Utils.findRequiredViewAsType(source, R.id.selected_layout, "field 'selectedLayout'", RelativeLayout.class);
    target.collectImageview = Utils.findRequiredViewAsType(source, R.id.collect_imageview, "field 'collectImageview'", ImageView.class);
    target.prepaidImageview = Utils.findRequiredViewAsType(source, R.id.prepaid_imageview, "field 'prepaidImageview'", ImageView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A second unbind is an error: the first one nulls target, so this check throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatar = null;
    target.shortnum = null;
    target.selectedLayout = null;
    target.collectImageview = null;
    target.prepaidImageview = null;

    this.target = null;
  }
}
