/*
 * Connects TestActivity's annotated fields and click methods to views in an inflated hierarchy,
 * and later disconnects them. The constructor resolves each id in source and fails through Utils
 * if a required view is absent or of the wrong type. It stores each cast view in the target field,
 * and for clickable ids it installs a DebouncingOnClickListener that calls the matching target
 * method. Each view given a listener is also remembered privately, so unbind can remove that
 * listener after the target's fields are nulled. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.lorrorix.travel.ui.test;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.ui.view.passengerinfo.OrderItemListView;

public class TestActivity_ViewBinding<T extends TestActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null here as a sign of a repeated
   * call.
   */
  protected T target;

  private View viewGetUserInfo;

  private View viewWebsocket;

  private View viewCrashToken;

  private View viewGotoMall;

  private View viewShowBottomSheet;

  /**
   * The description strings are used only in the error message when a lookup or cast fails.
   */
  public TestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView is used here instead of findRequiredViewAsType because the same view serves
    // both the field and the click listener, so it is cast separately afterwards.
    view = Utils.findRequiredView(source, R.id.getUserInfoButton, "field 'getUserInfoButton' and method 'getUserInfo'");
    target.getUserInfoButton = Utils.castView(view, R.id.getUserInfoButton, "field 'getUserInfoButton'", Button.class);
    viewGetUserInfo = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap issues a single
    // getUserInfo request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.getUserInfo();
      }
    });
    target.infoTextView = Utils.findRequiredViewAsType(source, R.id.infoTextView, "field 'infoTextView'", TextView.class);
    target.tokenTextView = Utils.findRequiredViewAsType(source, R.id.tokenTextView, "field 'tokenTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.websocketButton, "field 'websocketButton' and method 'webSocket'");
    target.websocketButton = Utils.castView(view, R.id.websocketButton, "field 'websocketButton'", Button.class);
    viewWebsocket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.webSocket();
      }
    });
    view = Utils.findRequiredView(source, R.id.crashTokenButton, "field 'crashTokenButton' and method 'crashToken'");
    target.crashTokenButton = Utils.castView(view, R.id.crashTokenButton, "field 'crashTokenButton'", Button.class);
    viewCrashToken = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.crashToken();
      }
    });
    view = Utils.findRequiredView(source, R.id.gotoMallButton, "field 'gotoMallButton' and method 'gotoMall'");
    target.gotoMallButton = Utils.castView(view, R.id.gotoMallButton, "field 'gotoMallButton'", Button.class);
    viewGotoMall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.gotoMall();
      }
    });
    target.passengerListView = Utils.findRequiredViewAsType(source, R.id.passenger_info_list, "field 'passengerListView'", OrderItemListView.class);
    // show_bottom_sheet binds only a method, so there is no target field to set or clear for it,
    // only the view kept for unbind.
    view = Utils.findRequiredView(source, R.id.show_bottom_sheet, "method 'showBottomSheet'");
    viewShowBottomSheet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.showBottomSheet();
      }
    });
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // Throwing on a second call stops the listener removal below from dereferencing view fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.getUserInfoButton = null;
    target.infoTextView = null;
    target.tokenTextView = null;
    target.websocketButton = null;
    target.crashTokenButton = null;
    target.gotoMallButton = null;
    target.passengerListView = null;

    // Removing the listeners means the views no longer hold anonymous objects that reference
    // target after unbinding.
    viewGetUserInfo.setOnClickListener(null);
    viewGetUserInfo = null;
    viewWebsocket.setOnClickListener(null);
    viewWebsocket = null;
    viewCrashToken.setOnClickListener(null);
    viewCrashToken = null;
    viewGotoMall.setOnClickListener(null);
    viewGotoMall = null;
    viewShowBottomSheet.setOnClickListener(null);
    viewShowBottomSheet = null;

    this.target = null;
  }
}
