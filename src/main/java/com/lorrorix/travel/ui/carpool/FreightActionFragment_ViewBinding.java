/*
 * Connects a FreightActionFragment's view fields to views found by id in an inflated layout, sends
 * clicks on five of them to the fragment's onClick, and undoes all of it in unbind. The
 * constructor looks up each required view under source and casts it to the field's declared type.
 * For the five clickable views it also keeps the plain View in a private field and attaches a
 * debouncing click listener. unbind must follow the constructor and run only once: it nulls the
 * target's fields, detaches the five listeners and clears target, so a second call throws
 * IllegalStateException.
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
 * T lets any subclass of FreightActionFragment be bound by the same code, because every field and
 * onClick it touches is declared on FreightActionFragment.
 */
public class FreightActionFragment_ViewBinding<T extends FreightActionFragment> implements Unbinder {

  /**
   * Set in the constructor and cleared at the end of unbind; unbind treats null here as already
   * unbound.
   */
  protected T target;

  /**
   * These five keep the clickable views apart from the typed target fields, so unbind can still
   * reach them to remove listeners after the fragment's fields are nulled.
   */
  private View imageviewMailPhoneView;
  private View imageviewReceivePhoneView;
  private View repricePanelView;
  private View reassignPanelView;
  private View cancelPanelView;

  public FreightActionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: found once as a plain View, cast into the target field, then
    // given a listener.
    View view;
    // findRequiredViewAsType throws if the id is not under source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.imageviewMail = Utils.findRequiredViewAsType(source, R.id.imageview_mail, "field 'imageviewMail'", ImageView.class);
    target.imageviewReceive = Utils.findRequiredViewAsType(source, R.id.imageview_receive, "field 'imageviewReceive'", ImageView.class);
    target.mailName = Utils.findRequiredViewAsType(source, R.id.mail_name, "field 'mailName'", TextView.class);
    target.textviewPhonenumSend = Utils.findRequiredViewAsType(source, R.id.textview_phonenum_send, "field 'textviewPhonenumSend'", TextView.class);
    target.mailAddress = Utils.findRequiredViewAsType(source, R.id.mail_address, "field 'mailAddress'", TextView.class);
    // divider is taken as a plain View, so only its presence is checked, not its type.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.receiveName = Utils.findRequiredViewAsType(source, R.id.receive_name, "field 'receiveName'", TextView.class);
    target.textviewPhonenumReceive = Utils.findRequiredViewAsType(source, R.id.textview_phonenum_receive, "field 'textviewPhonenumReceive'", TextView.class);
    target.receiveAddress = Utils.findRequiredViewAsType(source, R.id.receive_address, "field 'receiveAddress'", TextView.class);
    // The description names both the field and onClick, because a missing view here breaks both
    // the binding and the click handling.
    view = Utils.findRequiredView(source, R.id.imageview_mail_phone, "field 'imageviewMailPhone' and method 'onClick'");
    target.imageviewMailPhone = Utils.castView(view, R.id.imageview_mail_phone, "field 'imageviewMailPhone'", ImageView.class);
    imageviewMailPhoneView = view;
    // ButterKnife's DebouncingOnClickListener passes a click on to doClick but drops repeats that
    // arrive too soon after it, so a quick double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_receive_phone, "field 'imageviewReceivePhone' and method 'onClick'");
    target.imageviewReceivePhone = Utils.castView(view, R.id.imageview_receive_phone, "field 'imageviewReceivePhone'", ImageView.class);
    imageviewReceivePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.freightDetailLayout = Utils.findRequiredViewAsType(source, R.id.freight_detail_layout, "field 'freightDetailLayout'", LinearLayout.class);
    target.freightFeeTextview = Utils.findRequiredViewAsType(source, R.id.freight_fee_textview, "field 'freightFeeTextview'", TextView.class);
    target.slideConfirmButtonFreight = Utils.findRequiredViewAsType(source, R.id.slide_confirm_button_freight, "field 'slideConfirmButtonFreight'", SlideConfirmButton.class);
    target.repriceTextview = Utils.findRequiredViewAsType(source, R.id.reprice_textview, "field 'repriceTextview'", TextView.class);
    // The three panels follow the same steps as the two phone icons; all five listeners call one
    // onClick, so the fragment has to tell them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.reprice_panel, "field 'repricePanel' and method 'onClick'");
    target.repricePanel = Utils.castView(view, R.id.reprice_panel, "field 'repricePanel'", LinearLayout.class);
    repricePanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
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
    target.bottomActionPanel = Utils.findRequiredViewAsType(source, R.id.bottom_action_panel, "field 'bottomActionPanel'", LinearLayout.class);
    // The field name and the id differ here; the id given is the one looked up in the layout.
    target.leaveWorldTextview = Utils.findRequiredViewAsType(source, R.id.leave_world_content_textview, "field 'leaveWorldTextview'", TextView.class);
    target.leaveWordLayout = Utils.findRequiredViewAsType(source, R.id.leave_word_layout, "field 'leaveWordLayout'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // Refuses a second unbind; without this check the listener views, already null after the first
    // call, would throw NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these drops the fragment's references to the view hierarchy, so the views can be
    // freed while the fragment object lives on.
    target.imageviewMail = null;
    target.imageviewReceive = null;
    target.mailName = null;
    target.textviewPhonenumSend = null;
    target.mailAddress = null;
    target.divider = null;
    target.receiveName = null;
    target.textviewPhonenumReceive = null;
    target.receiveAddress = null;
    target.imageviewMailPhone = null;
    target.imageviewReceivePhone = null;
    target.freightDetailLayout = null;
    target.freightFeeTextview = null;
    target.slideConfirmButtonFreight = null;
    target.repriceTextview = null;
    target.repricePanel = null;
    target.drividerReassign = null;
    target.reassignTextview = null;
    target.reassignPanel = null;
    target.drividerCancel = null;
    target.cancelTextview = null;
    target.cancelPanel = null;
    target.bottomActionPanel = null;
    target.leaveWorldTextview = null;
    target.leaveWordLayout = null;

    // Each anonymous listener holds target, so it is removed from its view before the view
    // reference is dropped.
    imageviewMailPhoneView.setOnClickListener(null);
    imageviewMailPhoneView = null;
    imageviewReceivePhoneView.setOnClickListener(null);
    imageviewReceivePhoneView = null;
    repricePanelView.setOnClickListener(null);
    repricePanelView = null;
    reassignPanelView.setOnClickListener(null);
    reassignPanelView = null;
    cancelPanelView.setOnClickListener(null);
    cancelPanelView = null;

    // Cleared last so the null check at the top fails on any later call.
    this.target = null;
  }
}
