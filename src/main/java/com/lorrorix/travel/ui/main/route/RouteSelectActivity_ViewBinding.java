/*
 * Binds the route list and the count text of a RouteSelectActivity to views found in the given
 * root view, and clears them again on unbind. Each lookup is required, so a missing view fails
 * with the quoted field name in the message.
 */
package com.lorrorix.travel.ui.main.route;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrorix.travel.driver.R;

public class RouteSelectActivity_ViewBinding<T extends RouteSelectActivity> implements Unbinder {
  protected T target;

  public RouteSelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.routeList = Utils.findRequiredViewAsType(source, R.id.route_list, "field 'routeList'", RecyclerView.class);
    target.listenLineNumTextview = Utils.findRequiredViewAsType(source, R.id.listen_line_num_textview, "field 'listenLineNumTextview'", TextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.routeList = null;
    target.listenLineNumTextview = null;

    this.target = null;
  }
}
