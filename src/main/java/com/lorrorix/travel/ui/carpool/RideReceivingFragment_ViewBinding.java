/*
 * Connects a RideReceivingFragment's view fields to views looked up by id in its inflated layout,
 * and routes taps on the reverse-route button to the fragment's onClick. The constructor fails if
 * any view is missing or of the wrong type. It keeps the button so that unbind can detach the
 * listener. unbind nulls all seven bound fields and the target, so a second call throws.
 */
package com.lorrorix.travel.ui.carpool;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrorix.travel.driver.R;

public class RideReceivingFragment_ViewBinding<T extends RideReceivingFragment>
    implements Unbinder {

  protected T target;

  /**
   * Kept after the constructor only so that unbind can remove the click listener set on it.
   */
  private View reverseRouteView;

  public RideReceivingFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.originTextview =
        Utils.findRequiredViewAsType(source, R.id.origin_textview, "field 'originTextview'", TextView.class);
    target.destinationTextview =
        Utils.findRequiredViewAsType(source, R.id.destination_textview, "field 'destinationTextview'",
            TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.reverse_route_button,
        "field 'reverseRouteButton' and method 'onClick'");
    target.reverseRouteButton = Utils
        .castView(view, R.id.reverse_route_button, "field 'reverseRouteButton'", ImageButton.class);
    reverseRouteView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick();
      }
    });
    target.notifyImageView = Utils
        .findRequiredViewAsType(source, R.id.notify_image_view, "field 'notifyImageView'", ImageView.class);
    target.notifyTextview =
        Utils.findRequiredViewAsType(source, R.id.notify_textview, "field 'notifyTextview'", TextView.class);
    target.imageNotifyLayout = Utils
        .findRequiredViewAsType(source, R.id.image_notify_layout, "field 'imageNotifyLayout'", LinearLayout.class);
    target.routeArea =
        Utils.findRequiredViewAsType(source, R.id.route_area, "field 'routeArea'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A null target marks an instance that is already unbound, so a repeated unbind fails loudly
    // instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.originTextview = null;
    target.destinationTextview = null;
    target.reverseRouteButton = null;
    target.notifyImageView = null;
    target.notifyTextview = null;
    target.imageNotifyLayout = null;
    target.routeArea = null;

    // Removing the listener drops the button's reference to this binding and, through it, to the
    // fragment.
    reverseRouteView.setOnClickListener(null);
    reverseRouteView = null;

    this.target = null;
  }
}
