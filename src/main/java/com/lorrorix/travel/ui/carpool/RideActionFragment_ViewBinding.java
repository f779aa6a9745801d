/*
 * Connects RideActionFragment's @BindView fields to views found by id in an inflated layout and
 * sends clicks on five of them to the fragment's onClick. The constructor looks up each required
 * view under source and casts it to the field's type. For each clickable view it keeps the View in
 * a private field and attaches a debouncing listener that calls target.onClick. unbind runs after
 * the constructor, at most once: it nulls every bound field, removes the five listeners and clears
 * target, and a second call throws IllegalStateException.
 */
package com.lorrorix.travel.ui.carpool;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.ui.view.slideconfirmbtn.SlideConfirmButton;

/**
 * T lets any subclass of RideActionFragment be bound by the same code, since every field and
 * onClick it touches is declared on RideActionFragment.
 */
public class RideActionFragment_ViewBinding<T extends RideActionFragment> implements Unbinder {

  /**
   * Non-null from construction until unbind finishes; the null check in unbind relies on this.
   */
  protected T target;

  /**
   * Kept apart from the typed fields so unbind can still detach the listeners after the fragment's
   * references are nulled.
   */
  private View phoneCallView;
  private View repricePanelView;
  private View reassignPanelView;
  private View cancelPanelView;
  private View helpPanelView;

  public RideActionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: found as a plain View, cast into the target field, then
    // given a listener.
    View view;
    // Throws if the id is missing under source or the view has another type; the quoted text names
    // the field in the error.
    target.appointmentTextview = Utils.findRequiredViewAsType(source, R.id.appointment_textview, "field 'appointmentTextview'", TextView.class);
    target.appointmentDateTextview = Utils.findRequiredViewAsType(source, R.id.appointment_date_textview, "field 'appointmentDateTextview'", TextView.class);
    target.appointmentTimeTextview = Utils.findRequiredViewAsType(source, R.id.appointment_time_textview, "field 'appointmentTimeTextview'", TextView.class);
    target.rideOriginTextview = Utils.findRequiredViewAsType(source, R.id.ride_origin_textview, "field 'rideOriginTextview'", TextView.class);
    target.rideDestinationTextview = Utils.findRequiredViewAsType(source, R.id.ride_destination_textview, "field 'rideDestinationTextview'", TextView.class);
    // The description mentions both the field and onClick, since a missing view breaks both.
    view = Utils.findRequiredView(source, R.id.phone_call, "field 'phoneCall' and method 'onClick'");
    target.phoneCall = Utils.castView(view, R.id.phone_call, "field 'phoneCall'", ImageView.class);
    phoneCallView = view;
    // DebouncingOnClickListener drops repeat clicks that come too soon after one it has passed on,
    // so a fast double tap starts one activity rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Fields without a click handler are just found and cast.
    target.rideDetailLayout = Utils.findRequiredViewAsType(source, R.id.ride_detail_layout, "field 'rideDetailLayout'", LinearLayout.class);
    target.peoplesNum = Utils.findRequiredViewAsType(source, R.id.peoples_num, "field 'peoplesNum'", TextView.class);
    target.peoplesTextview = Utils.findRequiredViewAsType(source, R.id.peoples_textview, "field 'peoplesTextview'", TextView.class);
    target.feeTextview = Utils.findRequiredViewAsType(source, R.id.fee_textview, "field 'feeTextview'", TextView.class);
    target.rideFeeLayout = Utils.findRequiredViewAsType(source, R.id.ride_fee_layout, "field 'rideFeeLayout'", LinearLayout.class);
    target.slideConfirmButton = Utils.findRequiredViewAsType(source, R.id.slide_confirm_button_ride, "field 'slideConfirmButton'", SlideConfirmButton.class);
    target.repriceTextview = Utils.findRequiredViewAsType(source, R.id.reprice_textview, "field 'repriceTextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reprice_panel, "field 'repricePanel' and method 'onClick'");
    target.repricePanel = Utils.castView(view, R.id.reprice_panel, "field 'repricePanel'", LinearLayout.class);
    repricePanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Divider views are taken as plain View, so only their presence is checked.
    target.drividerReassign = Utils.findRequiredView(source, R.id.drivider_reassign, "field 'drividerReassign'");
    target.reassignTextview = Utils.findRequiredViewAsType(source, R.id.reassign_textview, "field 'reassignTextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reassign_panel, "field 'reassignPanel' and method 'onClick'");
    target.reassignPanel = Utils.castView(view, R.id.reassign_panel, "field 'reassignPanel'", LinearLayout.class);
    reassignPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.drividerCancel = Utils.findRequiredView(source, R.id.drivider_cancel, "field 'drividerCancel'");
    target.cancelTextview = Utils.findRequiredViewAsType(source, R.id.cancel_textview, "field 'cancelTextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_panel, "field 'cancelPanel' and method 'onClick'");
    target.cancelPanel = Utils.castView(view, R.id.cancel_panel, "field 'cancelPanel'", LinearLayout.class);
    cancelPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.drividerHelp = Utils.findRequiredView(source, R.id.drivider_help, "field 'drividerHelp'");
    target.helpTextview = Utils.findRequiredViewAsType(source, R.id.help_textview, "field 'helpTextview'", TextView.class);
    // help_panel is the fifth clickable view; RideActionFragment.onClick tells all five apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.help_panel, "field 'helpPanel' and method 'onClick'");
    target.helpPanel = Utils.castView(view, R.id.help_panel, "field 'helpPanel'", LinearLayout.class);
    helpPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.bottomActionPanel = Utils.findRequiredViewAsType(source, R.id.bottom_action_panel, "field 'bottomActionPanel'", LinearLayout.class);
    target.unpayNotifyText = Utils.findRequiredViewAsType(source, R.id.unpay_notify_text, "field 'unpayNotifyText'", TextView.class);
    target.paidNotifyText = Utils.findRequiredViewAsType(source, R.id.paid_notify_text, "field 'paidNotifyText'", TextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // Stops a second unbind, which would otherwise reach the already-null listener views and throw
    // NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these drops the fragment's references to the destroyed view hierarchy while the
    // fragment object itself may stay alive.
    target.appointmentTextview = null;
    target.appointmentDateTextview = null;
    target.appointmentTimeTextview = null;
    target.rideOriginTextview = null;
    target.rideDestinationTextview = null;
    target.phoneCall = null;
    target.rideDetailLayout = null;
    target.peoplesNum = null;
    target.peoplesTextview = null;
    target.feeTextview = null;
    target.rideFeeLayout = null;
    target.slideConfirmButton = null;
    target.repriceTextview = null;
    target.repricePanel = null;
    target.drividerReassign = null;
    target.reassignTextview = null;
    target.reassignPanel = null;
    target.drividerCancel = null;
    target.cancelTextview = null;
    target.cancelPanel = null;
    target.drividerHelp = null;
    target.helpTextview = null;
    target.helpPanel = null;
    target.bottomActionPanel = null;
    target.unpayNotifyText = null;
    target.paidNotifyText = null;

    // Each anonymous listener holds target, so it is removed from its view before that view's
    // reference is dropped.
    phoneCallView.setOnClickListener(null);
    phoneCallView = null;
    repricePanelView.setOnClickListener(null);
    repricePanelView = null;
    reassignPanelView.setOnClickListener(null);
    reassignPanelView = null;
    cancelPanelView.setOnClickListener(null);
    cancelPanelView = null;
    helpPanelView.setOnClickListener(null);
    helpPanelView = null;

    // Cleared last so the check at the top fails on any later call.
    this.target = null;
  }
}
