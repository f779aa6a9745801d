/*
 * Wires PaymentActivity's view fields to the views in its layout and routes taps on the reprice
 * view to the activity's onClick. The constructor looks up each view by id in source, casts it to
 * the field's type and stores it on the target. A missing id or a wrong type throws, with the
 * quoted field name in the message. unbind reverses this by nulling every field, detaching the
 * click listener and dropping the target, so it can run only once per binding.
 */
package com.lorrorix.travel.ui.carpool.payment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrorix.travel.driver.R;

public class PaymentActivity_ViewBinding<T extends PaymentActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can still detach the click listener after the target's own field has been
   * cleared.
   */
  private View repriceView;

  public PaymentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.originTextView = Utils.findRequiredViewAsType(source, R.id.origin, "field 'originTextView'", TextView.class);
    target.destinationTextView =
        Utils.findRequiredViewAsType(source, R.id.destination, "field 'destinationTextView'", TextView.class);
    target.feeTextView = Utils.findRequiredViewAsType(source, R.id.fee, "field 'feeTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.reprice_view, "field 'rewritePriceImageView' and method 'onClick'");
    target.rewritePriceImageView = Utils.castView(view, R.id.reprice_view, "field 'rewritePriceImageView'",
        ImageView.class);
    repriceView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // opens the price editor once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public final void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.minusPassenger =
        Utils.findRequiredViewAsType(source, R.id.minus_passenger, "field 'minusPassenger'", ImageView.class);
    target.plusPassengers =
        Utils.findRequiredViewAsType(source, R.id.plus_passengers, "field 'plusPassengers'", ImageView.class);
    target.showPriceArea =
        Utils.findRequiredViewAsType(source, R.id.show_price_area, "field 'showPriceArea'", RelativeLayout.class);
    target.priceEditor = Utils.findRequiredViewAsType(source, R.id.price_editor, "field 'priceEditor'", EditText.class);
    target.editPriceArea =
        Utils.findRequiredViewAsType(source, R.id.edit_price_area, "field 'editPriceArea'", RelativeLayout.class);
    target.createPayment = Utils.findRequiredViewAsType(source, R.id.create_payment, "field 'createPayment'", Button.class);
    target.passengersTextView =
        Utils.findRequiredViewAsType(source, R.id.passengers, "field 'passengersTextView'", TextView.class);
  }

  @Override public final void unbind() {
    T target = this.target;
    // A second unbind finds target null and fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.originTextView = null;
    target.destinationTextView = null;
    target.feeTextView = null;
    target.rewritePriceImageView = null;
    target.titleText = null;
    target.minusPassenger = null;
    target.plusPassengers = null;
    target.showPriceArea = null;
    target.priceEditor = null;
    target.editPriceArea = null;
    target.createPayment = null;
    target.passengersTextView = null;

    // Removing the listener stops the view from holding the anonymous listener, which captures the
    // activity.
    repriceView.setOnClickListener(null);
    repriceView = null;

    this.target = null;
  }
}
