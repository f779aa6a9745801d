/*
 * Wires the five fields of the ride row holder used by the ride delegate to views found by id, and
 * clears them on unbind.
 */
package com.lorrorix.travel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrorix.travel.driver.R;

public class RideAdapterDelegate$RideViewHolder_ViewBinding<T extends RideAdapterDelegate.RideViewHolder> implements Unbinder {
  protected T target;

  public RideAdapterDelegate$RideViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is not the expected class; the string
    // names the field in that error.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.peoples = Utils.findRequiredViewAsType(source, R.id.peoples, "field 'peoples'", TextView.class);
    target.shortnum = Utils.findRequiredViewAsType(source, R.id.shortnum, "field 'shortnum'", TextView.class);
    target.selectedLayout = Utils.findRequiredViewAsType(source, R.id.selected_layout, "field 'selectedLayout'", RelativeLayout.class);
    target.boardCarImageview = Utils.findRequiredViewAsType(source, R.id.board_car_imageview, "field 'boardCarImageview'", ImageView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // After the first unbind target is null, so any second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatar = null;
    target.peoples = null;
    target.shortnum = null;
    target.selectedLayout = null;
    target.boardCarImageview = null;

    this.target = null;
  }
}
