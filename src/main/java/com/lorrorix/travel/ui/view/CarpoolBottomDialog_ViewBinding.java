/*
 * Binds CarpoolBottomDialog's five TextViews and its divider to an inflated sheet layout. Each
 * TextView gets a debouncing click listener that forwards the tapped view to onClick, which needs
 * that view to read its id and label. The divider is only stored. unbind clears every field,
 * detaches the five listeners and drops the target, and it throws if called twice.
 */
package com.lorrorix.travel.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrorix.travel.driver.R;

/**
 * The type parameter T lets the same binding serve subclasses of CarpoolBottomDialog.
 */
public class CarpoolBottomDialog_ViewBinding<T extends CarpoolBottomDialog> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept apart from the target's fields so their listeners can still be
   * removed after those fields are nulled.
   */
  private View viewCarpoolReceiveTextview;

  private View viewCarpoolOfflineTextview;

  private View viewContactCustomerTextview;

  private View viewGuideTextview;

  private View viewCancel;

  /**
   * If an id is missing from source or a view has the wrong type, the Utils lookup throws with the
   * quoted description.
   */
  public CarpoolBottomDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.carpool_receive_textview, "field 'carpoolReceiveTextview' and method 'onClick'");
    target.carpoolReceiveTextview = Utils.castView(view, R.id.carpool_receive_textview, "field 'carpoolReceiveTextview'", TextView.class);
    viewCarpoolReceiveTextview = view;
    // Repeat taps that arrive before the listener re-enables itself are dropped, so a double tap
    // does not send the same choice to the listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.carpool_offline_textview, "field 'carpoolOfflineTextview' and method 'onClick'");
    target.carpoolOfflineTextview = Utils.castView(view, R.id.carpool_offline_textview, "field 'carpoolOfflineTextview'", TextView.class);
    viewCarpoolOfflineTextview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_customer_textview, "field 'contactCustomerTextview' and method 'onClick'");
    target.contactCustomerTextview = Utils.castView(view, R.id.contact_customer_textview, "field 'contactCustomerTextview'", TextView.class);
    viewContactCustomerTextview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_textview, "field 'guideTextview' and method 'onClick'");
    target.guideTextview = Utils.castView(view, R.id.guide_textview, "field 'guideTextview'", TextView.class);
    viewGuideTextview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    // Stored as a plain View, with no cast and no listener.
    target.dividerBelowOffline = Utils.findRequiredView(source, R.id.divider_below_offline, "field 'dividerBelowOffline'");
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // The first unbind sets this to null at its end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.carpoolReceiveTextview = null;
    target.carpoolOfflineTextview = null;
    target.contactCustomerTextview = null;
    target.guideTextview = null;
    target.cancel = null;
    target.dividerBelowOffline = null;

    // Each anonymous listener captures the target, so removing them cuts that link from the views.
    viewCarpoolReceiveTextview.setOnClickListener(null);
    viewCarpoolReceiveTextview = null;
    viewCarpoolOfflineTextview.setOnClickListener(null);
    viewCarpoolOfflineTextview = null;
    viewContactCustomerTextview.setOnClickListener(null);
    viewContactCustomerTextview = null;
    viewGuideTextview.setOnClickListener(null);
    viewGuideTextview = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    this.target = null;
  }
}
