/*
 * Connects the views in CompletedActivity's layout to its fields and routes the clicks of three of
 * them to its onClick method. The constructor looks up each required view by id and sets the
 * field; unbind undoes this. The three clickable views are also kept here, because unbind must
 * remove their listeners after the activity's own fields have been set to null.
 */
package com.lorrorix.travel.ui.carpool.completed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.ui.view.slideconfirmbtn.SlideConfirmButton;

public class CompletedActivity_ViewBinding<T extends CompletedActivity> implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind, which uses that null to detect a second
   * call.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View phoneCallView;

  private View repriceView;

  private View callServiceView;

  /**
   * Each lookup fails with an exception naming the field if the id is absent from source or the
   * view has another type, so the layout must contain every id used here.
   */
  public CompletedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextView.class);
    // The phone_call view is needed both as a field and as a click source, so it is found once,
    // cast for the field and then given a listener.
    view = Utils.findRequiredView(source, R.id.phone_call, "field 'phoneCall' and method 'onClick'");
    target.phoneCall = Utils.castView(view, R.id.phone_call, "field 'phoneCall'", ImageView.class);
    phoneCallView = view;
    // The debouncing listener suppresses rapid repeat clicks before passing the view to
    // target.onClick, where its id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.phonePanel = Utils.findRequiredViewAsType(source, R.id.phone_panel, "field 'phonePanel'", RelativeLayout.class);
    target.originTextView = Utils.findRequiredViewAsType(source, R.id.origin, "field 'originTextView'", TextView.class);
    target.destinationTextView = Utils.findRequiredViewAsType(source, R.id.destination, "field 'destinationTextView'", TextView.class);
    target.routePanel = Utils.findRequiredViewAsType(source, R.id.route_panel, "field 'routePanel'", LinearLayout.class);
    target.peoplesTextView = Utils.findRequiredViewAsType(source, R.id.peoples, "field 'peoplesTextView'", TextView.class);
    target.feeTextView = Utils.findRequiredViewAsType(source, R.id.fee, "field 'feeTextView'", TextView.class);
    // Same pattern as phone_call: the reprice view is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.reprice_view, "field 'rewritePriceImageView' and method 'onClick'");
    target.rewritePriceImageView = Utils.castView(view, R.id.reprice_view, "field 'rewritePriceImageView'", ImageView.class);
    repriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.slideConfirmButton = Utils.findRequiredViewAsType(source, R.id.slide_confirm_button, "field 'slideConfirmButton'", SlideConfirmButton.class);
    // The call_service view is handled the same way and is typed as a TextView.
    view = Utils.findRequiredView(source, R.id.call_service, "field 'callService' and method 'onClick'");
    target.callService = Utils.castView(view, R.id.call_service, "field 'callService'", TextView.class);
    callServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rewritePriceNotifyPanel = Utils.findRequiredViewAsType(source, R.id.reprice_notify_panel, "field 'rewritePriceNotifyPanel'", RelativeLayout.class);
    target.notifyPaymentSendTextview = Utils.findRequiredViewAsType(source, R.id.notify_payment_send_textview, "field 'notifyPaymentSendTextview'", TextView.class);
    target.notifyPaymentPaidTextview = Utils.findRequiredViewAsType(source, R.id.notify_payment_paid_textview, "field 'notifyPaymentPaidTextview'", TextView.class);
    target.notifyPaymentOnlinePaidTextview = Utils.findRequiredViewAsType(source, R.id.notify_payment_online_paid_textview, "field 'notifyPaymentOnlinePaidTextview'", TextView.class);
  }

  /**
   * Must be called once only; a second call finds target already null and throws.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the activity from holding on to its views after unbinding.
    target.avatar = null;
    target.phoneNumber = null;
    target.phoneCall = null;
    target.phonePanel = null;
    target.originTextView = null;
    target.destinationTextView = null;
    target.routePanel = null;
    target.peoplesTextView = null;
    target.feeTextView = null;
    target.rewritePriceImageView = null;
    target.slideConfirmButton = null;
    target.callService = null;
    target.rewritePriceNotifyPanel = null;
    target.notifyPaymentSendTextview = null;
    target.notifyPaymentPaidTextview = null;
    target.notifyPaymentOnlinePaidTextview = null;

    // Listeners are removed through the views kept here, since the matching target fields were
    // nulled just above.
    phoneCallView.setOnClickListener(null);
    phoneCallView = null;
    repriceView.setOnClickListener(null);
    repriceView = null;
    callServiceView.setOnClickListener(null);
    callServiceView = null;

    this.target = null;
  }
}
