/*
 * Wires the origin and destination text fields of a route choice holder to their views by id, and
 * nulls both on unbind.
 */
package com.lorrorix.travel.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrorix.travel.driver.R;

public class RouteChoiceAdapter$ViewHolder_ViewBinding<T extends RouteChoiceAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public RouteChoiceAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Both ids must be present in source as TextViews, or the lookup throws.
    target.origin = Utils.findRequiredViewAsType(source, R.id.origin, "field 'origin'", TextView.class);
    target.destination = Utils.findRequiredViewAsType(source, R.id.destination, "field 'destination'", TextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A second unbind throws, because the first leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.origin = null;
    target.destination = null;

    this.target = null;
  }
}
